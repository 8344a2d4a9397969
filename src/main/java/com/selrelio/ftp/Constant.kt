/*
 * Holds app-wide constant values read by other classes, such as an application ID.
 */
package com.selrelio.ftp

object Constant {
    const val BUGLY_APP_ID = "YOUR_BUGLY_APP_ID"
}
