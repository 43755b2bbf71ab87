/*
 * Reads and writes user settings in the "setting" preferences file. Only lastSaveTime and mobile
 * are cached on the instance. Every other accessor calls prefs() each time, so values that
 * SettingPrefs writes under the same keys are seen at once. init may run any number of times and
 * only rereads the two cached fields; getInstance calls it lazily.
 */
package com.braneren.rrmj.society.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.util.SDCardUtils;

import java.util.List;

/**
 * 用户设置（清晰度、存储位置、移动网络下载、推送等），保存在 "setting" 配置文件中。
 * SettingPrefs 和 config/SettingConfig 读写的是同一份设置。
 */
public class AppConfig2 {

    /**
     * The key constants are package-private so SettingPrefs can write the same entries.
     */
    static final String XML_NAME = "setting";

    static final String KEY_PLAY_DISTINCT = "play_distinct";
    static final String KEY_DOWNLOAD_DISTINCT = "download_distinct";
    static final String KEY_SAVE_PATH = "save_path";
    static final String KEY_NOT_WIFI_DOWNLOAD = "not_wifi_download";
    static final String KEY_NETWORK_TIPS = "network_tips";
    static final String KEY_MESSAGE_PUSH = "message_push";
    static final String KEY_MOBILE_PLAY = "mobile_play";
    static final String KEY_DANMU_HIDDEN = "danmu_hidden";
    static final String KEY_SHOW_MOVIE = "show_movie";
    private static final String KEY_LAST_SAVE_TIME = "last_save_time";
    private static final String KEY_MOBILE = "mobile";

    /**
     * Created by the first init, which getInstance triggers when needed.
     */
    public static AppConfig2 instance;

    /** 上次保存的时间（毫秒） */
    public String lastSaveTime = "0";
    /** 上次注册用的手机号 */
    public String mobile = "";

    /**
     * 读出设置（应用启动时调用，可重复调用）
     */
    public static void init() {
        if (instance == null) {
            instance = new AppConfig2();
        }
        SharedPreferences sp = prefs();
        // lastSaveTime is kept as a string, "0" when absent; mobile is empty when absent.
        instance.lastSaveTime = sp.getString(KEY_LAST_SAVE_TIME, "0");
        instance.mobile = sp.getString(KEY_MOBILE, "");
    }

    public static AppConfig2 getInstance() {
        if (instance == null) {
            init();
        }
        return instance;
    }

    /**
     * Asks the context for the file on every call; Android returns the same cached
     * SharedPreferences object for a given name within a process, so this does not reread the
     * file.
     */
    static SharedPreferences prefs() {
        return CApplication.getContext().getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The instance methods also go through prefs() and use no instance state, so any AppConfig2
     * object behaves the same.
     */
    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    // ------------------------------ 清晰度 ------------------------------

    public static String getPlayQuality() {
        // Returns an empty string until a play quality has been stored, so callers must treat ""
        // as unset.
        return prefs().getString(KEY_PLAY_DISTINCT, "");
    }

    public static String getVideoQuality() {
        return getPlayQuality();
    }

    public static String getDownloadQuality() {
        // Returns an empty string until a download quality has been stored.
        return prefs().getString(KEY_DOWNLOAD_DISTINCT, "");
    }

    // ------------------------------ 存储位置 ------------------------------

    /**
     * 下载和缓存所在的存储卡根目录：设置里选的，没选过就是第一个存储卡
     */
    public static String getRootPath() {
        // Fallback order: the saved path, else the first card from SDCardUtils, else the app's
        // internal files directory. Example: nothing saved and cards ["/a","/b"] gives "/a". A
        // saved path is returned as stored, without checking the card list.
        String path = prefs().getString(KEY_SAVE_PATH, "");
        if (TextUtils.isEmpty(path)) {
            List<String> paths = SDCardUtils.getFilePath(CApplication.getContext());
            path = paths.isEmpty() ? CApplication.getContext().getFilesDir().getPath() : paths.get(0);
        }
        return path;
    }

    public static String getStoragePath() {
        return getRootPath();
    }

    public static String getStorageRoot() {
        return getRootPath();
    }

    // ------------------------------ 网络 ------------------------------

    /** 移动网络下下载 */
    public static boolean isMobileDownloadAllowed() {
        // Defaults to false, so mobile-network downloading is off until the setting is stored as
        // true.
        return prefs().getBoolean(KEY_NOT_WIFI_DOWNLOAD, false);
    }

    /** 移动网络下直接播放，不提示 */
    public static boolean isMobileDataAllowed() {
        // Defaults to false, so playback on mobile data is off until the setting is stored as
        // true.
        return prefs().getBoolean(KEY_MOBILE_PLAY, false);
    }

    // ------------------------------ 其他 ------------------------------

    public static boolean isPushEnabled() {
        // Defaults to true when the key has never been written.
        return prefs().getBoolean(KEY_MESSAGE_PUSH, true);
    }

    public static void setDanmuHidden(boolean hidden) {
        prefs().edit().putBoolean(KEY_DANMU_HIDDEN, hidden).apply();
    }

    /** 搜索结果是否有"电影"一栏 */
    public static boolean isMovieEnabled() {
        // Defaults to true when the key has never been written.
        return prefs().getBoolean(KEY_SHOW_MOVIE, true);
    }

    public static boolean isShowMovieTv() {
        return isMovieEnabled();
    }

    /** 首页"精选"内页的引导图还没看过 */
    public static boolean isNewsGuideEnabled() {
        // Reads the "appConfig" file, not this one, so it changes when AppConfig.dismissNewsGuide
        // runs.
        return AppConfig.isChoicenessGuideVisible();
    }
}
