/*
 * Reports whether this app has a foreground process, plus the OS release string and the device
 * model from Build.
 */
package com.braneren.rrmj.society.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

/**
 * 系统信息
 */
public class SdkUtils {

    /**
     * 本应用是否在前台
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        // A missing service or a null process list is treated as not in the foreground.
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a process named exactly like the package matches, so a process such as
            // pkg:remote is ignored. It must also have foreground importance.
            if (process.processName.equals(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /** 系统版本，如"7.1.1" */
    public static String getOSVisionName() {
        return Build.VERSION.RELEASE;
    }

    /** 手机型号 */
    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
