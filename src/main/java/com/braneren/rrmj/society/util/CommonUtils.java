/*
 * Small helpers shared across the app: whitespace removal, message creation, URL and package
 * checks, a progress dialog, a device id and the version name. The three map getters each return a
 * new empty map, so every lookup in them misses.
 */
package com.braneren.rrmj.society.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 通用工具
 */
public class CommonUtils {

    /**
     * \\s* also matches the empty string, which replaceAll replaces with nothing, so the overall
     * effect is to remove every whitespace character.
     */
    private static final Pattern BLANK = Pattern.compile("\\s*|\t|\r|\n");

    /**
     * 去掉空格、制表符和换行
     */
    public static String replaceBlank(String str) {
        // null becomes an empty string; for example, " a\tb\n" gives "ab".
        return str == null ? "" : BLANK.matcher(str).replaceAll("");
    }

    public static Message createMessage(int what) {
        // The message is taken from the shared message pool rather than created with new.
        Message message = Message.obtain();
        message.what = what;
        return message;
    }

    /**
     * 地址是否为m3u8播放列表（不计参数）
     */
    public static boolean isM3U8FileURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Only the part before the first ? is tested, and case is ignored, so a/live.M3U8?t=1
        // gives true.
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        return path.toLowerCase().endsWith(".m3u8");
    }

    /**
     * 是否安装了包名为packageName的应用
     */
    public static boolean isAppInstall(Context context, String packageName) {
        try {
            // Flags 0 ask only for basic info; a failed lookup is what signals that the app is not
            // installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 加载中对话框
     */
    public static ProgressDialog createDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        // The back key can cancel the dialog, but a tap outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 设备号：IMEI，取不到（无权限或无电话功能）时用ANDROID_ID
     */
    public static String getPhoneImei(Context context) {
        String imei = null;
        try {
            // getDeviceId may throw SecurityException without the phone permission; that is caught
            // and treated as having no IMEI.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                imei = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            imei = null;
        }
        // Both empty and null fall back to ANDROID_ID; if that is also null, an empty string is
        // returned.
        if (TextUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei == null ? "" : imei;
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A null versionName becomes an empty string, the same result as a missing package.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 分类ID对应的图标。应用没有自带分类图标，所有分类都显示默认图标。
     */
    public static Map<Integer, Integer> getCategoryMain() {
        // A new map is returned on every call, so a change one caller makes is not seen by others.
        return new HashMap<Integer, Integer>();
    }

    /**
     * 播放来源网站（英文名）对应的图标。应用没有自带网站图标。
     */
    public static Map<String, Integer> getTVLogo() {
        return new HashMap<String, Integer>();
    }

    /**
     * 显示为"来源网络"的播放来源网站
     */
    public static Map<String, Integer> getTVOtherLogo() {
        return new HashMap<String, Integer>();
    }
}
