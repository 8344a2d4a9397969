/*
 * Builds paths on external storage: its root, an app folder beneath it, and an APK file name taken
 * from a URL.
 */
package com.selrelio.ftp.utils

import android.os.Environment
import java.io.File

object FileUtils {

    fun getRootPath():String{
        return Environment.getExternalStorageDirectory().absolutePath
    }

    /**
     * Creates the folder if it is missing. The returned path ends with a separator.
     */
    fun getAppPath():String{
        val rootDir = Environment.getExternalStorageDirectory()
        var appPath = rootDir.absolutePath + File.separator + "_0ftp" + File.separator
        var appPathF =File(appPath)
        if (!appPathF.exists()){
            appPathF.mkdirs()
        }
        return appPath
    }

    /**
     * Takes the text after the last slash, so ".../v2/x.apk" gives "x.apk". Any name not ending in
     * .apk becomes app.apk.
     */
    fun getApkName(url:String):String{
        val mName: String = url.substring(url.lastIndexOf("/") + 1, url.length)
        if (!mName.endsWith(".apk")){
            return "app.apk"
        }
        return mName
    }



}
