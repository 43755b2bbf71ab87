/*
 * Gives the settings screen getters and setters over AppConfig2's "setting" file. It reuses
 * AppConfig2's key constants and prefs(), so what is written here is what AppConfig2's readers
 * return. Every call goes to the preferences and nothing is cached.
 */
package com.braneren.rrmj.society.session;

import android.text.TextUtils;

import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.util.SDCardUtils;

import java.util.List;

/**
 * 设置页用到的各项设置，与 AppConfig2 是同一个配置文件。
 */
public class SettingPrefs {

    /** 播放清晰度：super / high / low / yuanhua */
    public static String getPlayDistinct() {
        // Returns an empty string until setPlayDistinct has stored a value.
        return AppConfig2.getPlayQuality();
    }

    public static void setPlayDistinct(String distinct) {
        AppConfig2.prefs().edit().putString(AppConfig2.KEY_PLAY_DISTINCT, distinct).apply();
    }

    /** 下载清晰度 */
    public static String getDownloadDistinct() {
        return AppConfig2.getDownloadQuality();
    }

    public static void setDownloadDistinct(String distinct) {
        AppConfig2.prefs().edit().putString(AppConfig2.KEY_DOWNLOAD_DISTINCT, distinct).apply();
    }

    /** 下载存储位置（存储卡根目录） */
    public static void setSavePath(String path) {
        // Once a path is set, AppConfig2.getRootPath returns it instead of the first card.
        AppConfig2.prefs().edit().putString(AppConfig2.KEY_SAVE_PATH, path).apply();
    }

    /**
     * 保存的存储位置在存储卡列表中的序号；没选过是0，选过的卡已不在时等于列表长度
     */
    public static int getSavePathIndex() {
        // Example with cards ["/a","/b"]: nothing saved gives 0, "/b" saved gives 1, and "/c"
        // saved gives 2, one past the last index.
        String path = AppConfig2.prefs().getString(AppConfig2.KEY_SAVE_PATH, "");
        List<String> paths = SDCardUtils.getFilePath(CApplication.getContext());
        if (TextUtils.isEmpty(path)) {
            // An empty path gives 0, which matches getRootPath falling back to the first card.
            return 0;
        }
        int index = paths.indexOf(path);
        return index < 0 ? paths.size() : index;
    }

    /** 消息推送 */
    public static boolean isMessagePushEnabled() {
        return AppConfig2.isPushEnabled();
    }

    public static void setMessagePushEnabled(boolean enabled) {
        AppConfig2.prefs().edit().putBoolean(AppConfig2.KEY_MESSAGE_PUSH, enabled).apply();
    }

    /** 显示无网络状态条 */
    public static boolean isNetworkTipsEnabled() {
        // Defaults to true when the key has never been written.
        return AppConfig2.prefs().getBoolean(AppConfig2.KEY_NETWORK_TIPS, true);
    }

    public static void setNetworkTipsEnabled(boolean enabled) {
        AppConfig2.prefs().edit().putBoolean(AppConfig2.KEY_NETWORK_TIPS, enabled).apply();
    }

    /** 移动网络下下载 */
    public static boolean isNotWifiDownloadEnabled() {
        // Reads the same key that setNotWifiDownloadEnabled writes; defaults to false.
        return AppConfig2.isMobileDownloadAllowed();
    }

    public static void setNotWifiDownloadEnabled(boolean enabled) {
        AppConfig2.prefs().edit().putBoolean(AppConfig2.KEY_NOT_WIFI_DOWNLOAD, enabled).apply();
    }
}
