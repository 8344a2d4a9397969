/*
 * Holds an app update's content, version, update type and APK download link.
 */
package com.selrelio.ftp.model

class AppUpdateModel {
    /**
     * 更新内容
     */
    var  content="";
    /**
     * 新版本
     */
    var version="";
    /**
     * 更新类型
     */
    var upType="";
    /**
     * apk下载链接
     */
    var apkurl="";
}
