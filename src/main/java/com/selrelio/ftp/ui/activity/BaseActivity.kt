/*
 * Open base activity that the view models take as their host.
 */
package com.selrelio.ftp.ui.activity

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
