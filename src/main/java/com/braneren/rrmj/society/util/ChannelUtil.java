/*
 * Reads this app's own version from the package manager: the version code directly and the version
 * name through CommonUtils.
 */
package com.braneren.rrmj.society.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public class ChannelUtil {

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns 0 when the package info cannot be found.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 客户端版本号（versionName）
     */
    public static String getClientVersion(Context context) {
        return CommonUtils.getVersionName(context);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
