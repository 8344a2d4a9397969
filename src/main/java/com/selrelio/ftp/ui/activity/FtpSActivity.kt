/*
 * Activity that only runs BaseActivity's setup and sets no layout.
 */
package com.selrelio.ftp.ui.activity

import android.os.Bundle

class FtpSActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
