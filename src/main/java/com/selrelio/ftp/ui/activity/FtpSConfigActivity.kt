/*
 * Shows the activity_ftp_s_config layout with nothing bound to it. The companion startAct launches
 * it from any Activity with no extras.
 */
package com.selrelio.ftp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import galnelio.ftp.R

class FtpSConfigActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_ftp_s_config)
    }

    companion object {
        fun startAct(act: Activity) {
            val intent: Intent = Intent(act, FtpSConfigActivity::class.java)
            act.startActivity(intent)
        }
    }
}
