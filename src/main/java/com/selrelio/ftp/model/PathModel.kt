/*
 * Describes one file or folder entry for a list, with a selection flag, size and two time sources.
 * Each time source is formatted as "yyyy-MM-dd HH:mm" for display, and a drawable is picked by
 * comparing fileType with FileType.FOLDER's name.
 */
package com.selrelio.ftp.model

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import galnelio.ftp.R

class PathModel {

    var name: String = ""
    var path: String = ""

    var fileType: String = FileType.FOLDER.name//文件类型，
    var isSelect: Boolean = false
    var size: Long = 0L //文件大小
    var calendar: Calendar? = null //修改时间
    var lastModified: Long = 0 //最后一次修改时间
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

    val desc: String
        get() {
            // With no calendar set, desc is an empty string instead of a date.
            if (calendar == null) return ""
            return simpleDateFormat.format(calendar!!.time)
        }

    val localDesc: String
        get() {
            // lastModified is read as epoch milliseconds, so the default 0 formats as the epoch
            // start in the device's time zone.
            val date = Date(lastModified)
            return simpleDateFormat.format(date)
        }


    val fileTypeImgResId: Int
        get() {
            if (isFolder)
                return R.drawable.ic_folder_48dp
            else
                return R.drawable.ic_file_48dp
        }

    /**
     * Any fileType other than the FOLDER name, including an empty string, counts as a file.
     */
    val isFolder: Boolean
        get() = FileType.FOLDER.name == fileType

    override fun toString() = "PathModel(name='$name', path='$path', fileType='$fileType', isSelect=$isSelect, size=$size, calendar=$calendar, simpleDateFormat=$simpleDateFormat)"
}
