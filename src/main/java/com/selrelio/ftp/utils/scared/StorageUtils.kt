/*
 * Turns the device's storage volumes into /storage/<uuid> paths, keeping only the removable ones.
 */
package com.selrelio.ftp.utils.scared

import android.app.Activity
import android.content.Context
import android.os.storage.StorageManager
import android.util.Log

object StorageUtils {

    /**
     * The paths of the removable storage volumes (USB drives, SD cards), such as "/storage/1A2B-3C4D".
     */
    fun getUsbDir(activity: Activity): List<String> {
        val manager = activity.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        val dirs = mutableListOf<String>()
        // A null from Utils.getVolume leaves the list empty; a volume without a UUID is skipped,
        // because its path is built from the UUID.
        Utils.getVolume(manager, activity)?.forEach { volume ->
            val uuid = Utils.compatStorageUUID(volume)
            if (Utils.compatStorageRemoveable(volume) && uuid != null) {
                Log.i("ZLog", "removable storage " + Utils.compatStorageDesc(volume, activity) + " /storage/" + uuid)
                dirs.add("/storage/$uuid")
            }
        }
        return dirs
    }
}
