/*
 * Reports whether the device looks rooted and runs commands through su. isRooted reads the
 * ro.secure system property by reflection, falls back to looking for an su binary, and caches its
 * answer. execShell feeds one command to an su process's standard input.
 */
package com.selrelio.ftp.utils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Method;

/**
 * 安卓判断是不是ROOT权限
 */
public class RootUtils {

    /**
     * Null until isRooted first runs; after that the answer is reused.
     */
    private static Boolean root;

    public static boolean isRooted() {
        if (root == null) {
            root = false;
            try {
                Object mCallMethod = null;
                Class mClassType = Class.forName("android.os.SystemProperties");
                if (mClassType != null) {
                    Method getter = mClassType.getMethod("get", String.class);
                    mCallMethod = getter.invoke(null, "ro.secure");
                }
                // Only "0" marks the device as rooted. "1", any other value or a failed lookup
                // leaves false for the su check below.
                if ((mCallMethod != null) && "1".equals(mCallMethod)) {
                    // 非 root
                    root = false;
                } else if ((mCallMethod != null) && "0".equals(mCallMethod)) {
                    root = true;
                }
            } catch (Throwable e) {
                root = false;
                e.printStackTrace();
            }
            // An su binary in either of the two system paths also counts as rooted.
            if ((!root) && ((new File("/system/bin/su").exists()) || (new File("/system/xbin/su").exists()))) {
                root = true;
            }
        }
        return root;
    }

    public static void execShell(String cmd) {
        try {
            // 申请获取root权限
            Process process = Runtime.getRuntime().exec("su");
            // 获取输出流
            OutputStream outputStream = process.getOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
            // No newline is added. Closing stdin ends su's input, and the process output is
            // neither read nor waited for.
            dataOutputStream.writeBytes(cmd);
            dataOutputStream.flush();
            dataOutputStream.close();
            outputStream.close();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
