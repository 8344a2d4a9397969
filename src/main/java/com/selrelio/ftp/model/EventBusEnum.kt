/*
 * Names the FTP open and close events, each carried as a string code.
 */
package com.selrelio.ftp.model

enum class EventBusEnum(
        val type:String
) {
    FTPOpen("1"),//打开ftp
    FTPClose("2"),//关闭ftp
}
