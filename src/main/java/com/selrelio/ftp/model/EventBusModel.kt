/*
 * Event payload whose busType string defaults to the FTPOpen code.
 */
package com.selrelio.ftp.model

open class EventBusModel {
    var busType = EventBusEnum.FTPOpen.type
}
