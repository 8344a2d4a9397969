/*
 * Serializable FTP server settings, loaded and saved whole through SpUtils by the dynamic domain
 * screen.
 */
package com.selrelio.ftp.model

import java.io.Serializable

/**
 * 服务端ftp
 */
class FtpModel : Serializable {
    /**
     * ftp服务器ip
     */
    var ip = ""

    /**
     * ftp服务器端口
     */
    var port = "2121"

    /**
     * ftp起始目录
     */
    var path = ""

    /**
     * ftp用户名
     */
    var username = ""

    /**
     * ftp密码
     */
    var password = ""

    /**
     * 是否是匿名登录
     */
    var isAnon = true

    /**
     * 保持唤醒
     */
    var isWakeLock = false

    /**
     * 开机自启动
     */
    var isAutoStart = false
    var ftpUrl = ""
    var ftpServerIp = ""

    /**
     * 动态域名
     */
    var isDynamicDomain = false

    /**
     * Cleared by logout, and saved with the whole model only after a successful login.
     */
    var dynamicDomainName = ""
    var dynamicDomainPwd = ""

    /**
     * Leaves out the wake lock, auto start and all dynamic domain fields.
     */
    override fun toString(): String {
        return "FtpModel(ip='$ip', port='$port', path='$path', username='$username', password='$password', isAnon=$isAnon, ftpUrl='$ftpUrl', ftpServerIp='$ftpServerIp')"
    }
}
