/*
 * Device helpers that work through the ZApp instance: keeping the screen awake, reading the app's
 * version name and opening the system installer for an APK. The lock returned by wakeLock is the
 * one to hand to wakeLockRelease.
 */
package com.selrelio.ftp.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import androidx.core.content.FileProvider
import com.selrelio.ftp.ZApp
import java.io.File

object DeviceUtils {

    /**
     * Returns null if the power service is unavailable. Otherwise the lock is already acquired,
     * with no timeout.
     */
    fun wakeLock():PowerManager.WakeLock?{
        val pm= ZApp.instance().getSystemService(Context.POWER_SERVICE) as PowerManager?
        var mWakeLock = pm?.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,"WakeLock")
        mWakeLock?.acquire()
        return mWakeLock
    }

    /**
     * Accepts null. An exception from release, such as for a lock that is not held, is printed
     * rather than thrown.
     */
    fun wakeLockRelease(wakeLock: PowerManager.WakeLock?) {
        try {
            wakeLock?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns an empty string if the package lookup fails.
     */
    fun getVersionName():String{
        var packageManager = ZApp.instance().packageManager

        var versionName = ""
        try {
            var packageInfo =
                packageManager.getPackageInfo(ZApp.instance().packageName,0)
            versionName = packageInfo.versionName
        } catch (e:PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }


    fun installApp(file: File) {

        val intent =  Intent(Intent.ACTION_VIEW)
        intent.flags =  Intent.FLAG_ACTIVITY_NEW_TASK
        var uri:Uri
        // From Android 7 on, a FileProvider content URI with a read grant is used; older versions
        // get a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri =FileProvider.getUriForFile(ZApp.instance(),"galnelio.ftp.provider",file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        } else {
            uri = Uri.fromFile(file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        ZApp.instance().startActivity(intent)
    }





}
