/*
 * Shows one line reporting whether RootUtils.isRooted finds the device rooted; startAct is how
 * other screens open it.
 */
package com.selrelio.ftp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.selrelio.ftp.utils.RootUtils
import galnelio.ftp.R

class TestActivity:BaseActivity() {
    companion object{
        fun startAct(act: Activity){
            act.startActivity(Intent(act,TestActivity::class.java))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        val tvRoot = findViewById<TextView>(R.id.tv_root)
        // The Boolean result is appended to the label as text.
        tvRoot.setText("是否有root权限:"+RootUtils.isRooted())
    }
}
