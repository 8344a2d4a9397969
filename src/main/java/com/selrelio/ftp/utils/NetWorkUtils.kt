/*
 * Asks ConnectivityManager about the active network, for whether it is connected and of which
 * type.
 */
package com.selrelio.ftp.utils

import android.content.Context
import android.net.ConnectivityManager
import com.selrelio.ftp.ZApp

object NetWorkUtils {

    fun isNetWorkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, ?. gives null, and null == true is false, so the answer is
        // false.
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * The connected network's type, such as "WIFI" or "MOBILE"; "NONE" without a connection.
     */
    fun getNetWorkType(): String {
        // Uses ZApp.instance() rather than a passed Context, so callers need none.
        val manager = ZApp.instance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        return if (info != null && info.isConnected) info.typeName else "NONE"
    }
}
