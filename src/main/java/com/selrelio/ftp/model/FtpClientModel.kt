/*
 * Serializable record of one saved FTP client, passed between screens as an intent extra and
 * stored through the client DAO.
 */
package com.selrelio.ftp.model

import java.io.Serializable

/**
 * 客户端ftp
 */
class FtpClientModel : Serializable{
    /**
     * Stays 0 for a client created in add mode.
     */
    var _id = 0
    /**
     * 别名
     */
    var ftpName = ""
    /**
     * ftp地址
     */
    var addr = ""
    /**
     * 端口
     */
    var port = "2121"
    /**
     * 用户名
     */
    var username = ""
    /**
     * 密码
     */
    var password = ""
    /**
     * 是否是匿名登录
     */
    var isAnon = true
    /**
     * 编码
     */
    var encoding = "utf-8"
    /**
     * 本地默认路径
     */
    var path = ""

    /**
     * 扩展字段
     */
    var ext1 = ""

    /**
     * 扩展字段
     */
    var ext2 = ""
}
