/*
 * Resolves a relative path inside a DocumentFile tree and reads storage volume details across
 * Android versions. On API 24 and later each storage helper calls the public StorageVolume or
 * StorageManager method. On older releases it calls the same-named method by reflection and
 * returns null or false if that fails. getVolume supplies the current user id from getUserId.
 */
package com.selrelio.ftp.utils.scared;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public class Utils {

    /*
     * 通过相对路径查询目标文件
     * */
    public static DocumentFile findPath(DocumentFile uri, String relativelyPath) {
        // Empty segments from leading or doubled separators are skipped below, so "/a//b" splits
        // to "", "a", "", "b" and walks only a then b.
        String[] endPath = relativelyPath.split(File.separator);
        DocumentFile f = uri;
        if (!f.exists()) {
            return null;
        }
        // An empty path or one made only of separators leaves f as the root, which is returned.
        for (int i = 0; i < endPath.length; i++) {
            if (TextUtils.isEmpty(endPath[i])) {
                continue;
            } else {
                f = f.findFile(endPath[i]);
                // Returns null as soon as any segment is missing, so callers never get a partial
                // match.
                if (f == null || !f.exists()) {
                    return null;
                }
            }
        }
        return f;
    }

    public static String compatStorageUUID(StorageVolume storageVolume) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return storageVolume.getUuid();
        }
        try {
            Method method = Class.forName("android.os.storage.StorageVolume").getDeclaredMethod("getUuid");
            method.setAccessible(true);
            return (String) method.invoke(storageVolume);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike the other helpers, a reflection failure yields false rather than null, so it reads as
     * not removable.
     */
    public static boolean compatStorageRemoveable(StorageVolume storageVolume) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return storageVolume.isRemovable();
        }
        try {
            Method method = Class.forName("android.os.storage.StorageVolume").getDeclaredMethod("isRemovable");
            method.setAccessible(true);
            return (boolean) method.invoke(storageVolume);
        } catch (Exception e) {
            return false;
        }
    }

    public static String compatStorageDesc(StorageVolume storageVolume, Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return storageVolume.getDescription(context);
        }
        try {
            Method method = Class.forName("android.os.storage.StorageVolume").getMethod("getDescription", Context.class);
            method.setAccessible(true);
            return (String) method.invoke(storageVolume, context);
        } catch (Exception e) {
            return null;
        }
    }

    public static List<StorageVolume> getVolume(StorageManager manager, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return manager.getStorageVolumes();
        }
        try {
            // The hidden getVolumeList takes a user id and a flags value, and 0 is passed here as
            // the flags.
            Method method = StorageManager.class.getDeclaredMethod("getVolumeList", int.class, int.class);
            StorageVolume[] storageVolumes = (StorageVolume[]) method.invoke(manager, getUserId(context), 0);
            return Arrays.asList(storageVolumes);
        } catch (Exception e) {
            return null;
        }
    }

    private static int getUserId(Context context) {
        try {
            Method method = Context.class.getDeclaredMethod("getUserId");
            return (int) method.invoke(context);
        } catch (Exception e) {
            // Android gives each user a block of 100000 uids, so dividing the uid by it gives the
            // user number.
            return android.os.Process.myUid() / 100000;
        }
    }

}
