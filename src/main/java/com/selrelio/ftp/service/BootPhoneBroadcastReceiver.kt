/*
 * Reacts to system broadcasts: boot, unlock and screen-on may auto-start the FTP service, and
 * connectivity changes post an open or close event on the default EventBus. The stored config is
 * read again on every check, so setting changes apply without restarting the receiver. Network
 * state and time are kept as fields, overwritten on each connectivity broadcast.
 */
package com.selrelio.ftp.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log
import com.selrelio.ftp.model.EventBusEnum
import com.selrelio.ftp.model.EventBusModel
import com.selrelio.ftp.utils.NetWorkUtils
import com.selrelio.ftp.utils.SpUtils
import org.greenrobot.eventbus.EventBus

//接收开机、解锁、亮屏、网络变化事件
open class BootPhoneBroadcastReceiver : BroadcastReceiver() {

    /**
     * Holds the result of the most recent connectivity check only.
     */
    var lastNetAvailable = false

    /**
     * Set to the current millisecond time on each network change.
     */
    var netTime = 1L //网络连接时间

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        Log.i("ZLog", "--action--->" + intent.action)
        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED,   //系统启动完成后
            Intent.ACTION_USER_PRESENT,  //屏幕解锁
            Intent.ACTION_SCREEN_ON -> {  //屏幕高亮
                // The three actions share one path; context!! assumes the system passed a context.
                startPhone(context!!)
            }
            ConnectivityManager.CONNECTIVITY_ACTION -> {//网络变化
                netChange(context!!)
            }
        }
    }

    private fun startPhone(context: Context) {
        //自动启动 && 没启动过 -> 启动
        if (SpUtils.getFtpServerConfig().isAutoStart && !FtpService.isServiceWorkFtp(context)) {
            // Starts only when auto-start is on and FtpService reports it is not already working,
            // so repeated unlocks do not start it twice.
            FtpService.startService(context, SpUtils.getFtpServerConfig())//启动
        }
    }

    //网络变化时通知开启或关闭FTP
    private fun netChange(context: Context) {
        lastNetAvailable = NetWorkUtils.isNetWorkAvailable(context)
        netTime = System.currentTimeMillis()
        Log.i("ZLog", "lastNetAvailable" + lastNetAvailable +
                "  ;" + "isStartRunning=" + FtpService.isStartRunning + " ;isAutoStart=" + SpUtils.getFtpServerConfig().isAutoStart)
        // Open is posted when the network is up and the server is running or auto-start is on; for
        // example, network up with both false posts FTPClose, as does any loss of network.
        if (lastNetAvailable && (FtpService.isStartRunning || SpUtils.getFtpServerConfig().isAutoStart)) {
            val model = EventBusModel()
            model.busType = EventBusEnum.FTPOpen.type
            EventBus.getDefault().post(model)
        } else {
            val model = EventBusModel()
            model.busType = EventBusEnum.FTPClose.type
            EventBus.getDefault().post(model)
        }
    }
}
