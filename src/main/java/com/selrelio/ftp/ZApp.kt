/*
 * Sets up process-wide state when the application starts. onCreate first records the instance that
 * the companion's instance() returns, then registers one BootPhoneBroadcastReceiver for network,
 * boot, unlock and screen-on broadcasts, then starts Bugly crash reporting with the id from
 * Constant. instance() throws a NullPointerException if it is called before onCreate has run.
 */
package com.selrelio.ftp

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import com.tencent.bugly.crashreport.CrashReport
import com.selrelio.ftp.service.BootPhoneBroadcastReceiver

class ZApp : Application() {
    companion object {
        private var instance: ZApp? = null

        fun instance(): ZApp {
            return instance!!
        }
    }

    var bootPhoneBroadcastReceiver: BootPhoneBroadcastReceiver? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerReceiver()
        initBugly()
    }

    private fun initBugly() {
        CrashReport.initCrashReport(
            applicationContext,
            Constant.BUGLY_APP_ID,
            false
        )
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    fun registerReceiver() {
        val filter = IntentFilter()
        //网络变化的Action
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        filter.addAction(Intent.ACTION_BOOT_COMPLETED) //开机广播
        filter.addAction("android.intent.action.QUICKBOOT_POWERON")
        // An intent still matches when it has no categories, but every category it does carry must
        // be one of these two.
        filter.addCategory(Intent.CATEGORY_HOME)
        filter.addCategory(Intent.CATEGORY_DEFAULT)
        filter.addAction(Intent.ACTION_USER_PRESENT)
        filter.addAction(Intent.ACTION_SCREEN_ON) //亮屏
        // Kept in a field so that unregisterReceiver can later pass the same receiver object that
        // was registered.
        bootPhoneBroadcastReceiver = BootPhoneBroadcastReceiver()
        registerReceiver(bootPhoneBroadcastReceiver, filter)
    }

    private fun unregisterReceiver() {
        if (bootPhoneBroadcastReceiver != null) {
            unregisterReceiver(bootPhoneBroadcastReceiver)
        }
    }
}
