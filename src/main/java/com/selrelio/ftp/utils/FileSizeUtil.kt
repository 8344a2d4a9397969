/*
 * Formats byte counts with two decimals, stepping by 1024 from B through KB and MB to GB.
 */
package com.selrelio.ftp.utils

import java.text.DecimalFormat

object FileSizeUtil {

    /**
     * A size in bytes as people read it: 512 gives "512B", 1536 gives "1.50KB".
     */
    fun formatFileSize(size: Long): String {
        val format = DecimalFormat("0.00")
        return when {
            size < 1024 -> size.toString() + "B"
            size < 1024 * 1024 -> format.format(size / 1024.0) + "KB"
            // 1024 * 1024 * 1024 is the Int 1073741824, still in range; every size from there up
            // shows as GB.
            size < 1024 * 1024 * 1024 -> format.format(size / (1024.0 * 1024)) + "MB"
            else -> format.format(size / (1024.0 * 1024 * 1024)) + "GB"
        }
    }
}
