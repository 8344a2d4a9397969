/*
 * Shows a short toast on the UI thread, so it can be called from background threads. It does
 * nothing for a null or finishing activity.
 */
package com.selrelio.ftp.utils

import android.app.Activity
import android.widget.Toast

object ToastUtils {
    fun show(activity: Activity?, text: String?) {

        if (activity == null || activity.isFinishing)
            return

        activity.runOnUiThread { Toast.makeText(activity, text, Toast.LENGTH_SHORT).show() }
    }
}
