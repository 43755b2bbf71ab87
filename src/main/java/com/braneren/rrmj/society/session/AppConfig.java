/*
 * Keeps app-wide flags in one process-wide AppConfig instance backed by the "appConfig"
 * preferences file. init must run first: it creates the instance, opens the file and copies some
 * flags into public fields. The static setters then update the field and the file together. The
 * home-page guide flags and the new-hint flag are read straight from the file on each call. Most
 * static methods dereference config, so calling them before init throws a NullPointerException.
 */
package com.braneren.rrmj.society.session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用配置：首次启动的账号占位、新手引导的显示状态、下载记录恢复标记等，保存在 "appConfig" 配置文件中。
 */
public class AppConfig {

    private static final String XML_NAME = "appConfig";

    private static final String KEY_LOGIN_ACCOUNT = "login_account";
    private static final String KEY_UGC_GUIDE_STEP = "user_ugc_event_number";
    private static final String KEY_NEWS_GUIDE_STEP = "user_news_event_number";
    private static final String KEY_GUIDE_ENABLED = "guide_enabled";
    private static final String KEY_CATEGORY_GUIDE = "show_category_guide";
    private static final String KEY_DOWNLOAD_RESTORE = "download_restore_needed";
    private static final String KEY_NEW_HINT = "show_new_hint";
    /** 首页各页的引导图 */
    private static final String KEY_GUIDE_MAIN_CATEGORY = "guide_main_category";
    private static final String KEY_GUIDE_MAIN_CHOICENESS = "guide_main_choiceness";
    private static final String KEY_GUIDE_MAIN_SUBSCRIBE = "guide_main_subscribe";
    private static final String KEY_GUIDE_MAIN_INFO = "guide_main_info";
    private static final String KEY_GUIDE_MAIN_ME = "guide_main_me";

    /**
     * Stays null until init runs; a later init reuses the object but reopens the file and rereads
     * the fields.
     */
    public static AppConfig config;

    /**
     * Set only by init; saveInt and all the reads and writes below go through it.
     */
    private SharedPreferences preferences;

    /** 视频详情页引导进行到第几步 */
    public int guideStep;
    /** 详情页的引导是否还要显示 */
    public boolean guideEnabled;
    /** 分类页（美剧）的引导是否还要显示 */
    public boolean showCategoryGuide;
    /** 是否需要从存储卡恢复下载记录 */
    public boolean downloadRestoreNeeded;
    /** 上次弹出的广告地址，只在内存中 */
    public String lastAdUrl = "";

    /**
     * 资讯详情页引导的步数
     */
    public static class GuideCounter {
        /**
         * Loaded by init from user_news_event_number; setting it alone writes nothing to the file.
         */
        public static int count;

        public static void save(String key, int value) {
            // Requires init to have run, because config and its preferences are null before that.
            config.saveInt(key, value);
        }
    }

    /**
     * 打开配置文件并读出各项（应用启动时调用）
     */
    public static void init(Context context) {
        if (config == null) {
            config = new AppConfig();
        }
        // The application context is used so the static instance never holds on to the caller's
        // Activity.
        config.preferences = context.getApplicationContext().getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
        SharedPreferences sp = config.preferences;
        // Read once here, default 0; later changes to the field are not written back by this
        // class.
        config.guideStep = sp.getInt(KEY_UGC_GUIDE_STEP, 0);
        GuideCounter.count = sp.getInt(KEY_NEWS_GUIDE_STEP, 0);
        // Missing keys read as true, so on a first launch both detail guides show and
        // downloadRestoreNeeded starts true.
        config.guideEnabled = sp.getBoolean(KEY_GUIDE_ENABLED, true);
        config.showCategoryGuide = sp.getBoolean(KEY_CATEGORY_GUIDE, true);
        config.downloadRestoreNeeded = sp.getBoolean(KEY_DOWNLOAD_RESTORE, true);
    }

    /**
     * getInstance, getConfig and getAdConfig all return the same object, which is null before
     * init.
     */
    public static AppConfig getInstance() {
        return config;
    }

    public static AppConfig getConfig() {
        return config;
    }

    public static AppConfig getAdConfig() {
        return config;
    }

    public void saveInt(String key, int value) {
        // apply updates the in-memory preferences at once and writes the file in the background.
        preferences.edit().putInt(key, value).apply();
    }

    private static void putBoolean(String key, boolean value) {
        config.preferences.edit().putBoolean(key, value).apply();
    }

    // ------------------------------ 账号 ------------------------------

    public static String getLoginAccount() {
        // Returns an empty string when no account has been stored.
        return config.preferences.getString(KEY_LOGIN_ACCOUNT, "");
    }

    public static void setLoginAccount(String account) {
        config.preferences.edit().putString(KEY_LOGIN_ACCOUNT, account).apply();
    }

    /**
     * 重新读取登录信息
     */
    public static void loadSession() {
        // The returned object is discarded; getInstance reloads the user fields from the user info
        // file, and that reload is the whole effect.
        UserSession.getInstance();
    }

    /**
     * 登录用户保存的密码
     */
    public static String getPassword() {
        // Reloads the whole session just to read the password.
        return UserSession.getInstance().password;
    }

    // ------------------------------ 广告 ------------------------------

    public static void setLastAdUrl(String url) {
        // Changes memory only, with no preferences write, so the value is lost when the process
        // ends.
        config.lastAdUrl = url;
    }

    // ------------------------------ 详情页引导 ------------------------------

    /**
     * 视频详情页的引导全部看完
     */
    public static void hideGuide() {
        config.guideEnabled = false;
        // The field and the file are updated together, so the running process and the next launch
        // agree.
        putBoolean(KEY_GUIDE_ENABLED, false);
    }

    /**
     * 资讯详情页的引导全部看完
     */
    public static void reset() {
        // Sets the news detail step to 0 both in memory and in the file.
        GuideCounter.count = 0;
        GuideCounter.save(KEY_NEWS_GUIDE_STEP, 0);
    }

    /**
     * 分类页的引导已看过
     */
    public static void markGuideShown() {
        config.showCategoryGuide = false;
        // The in-memory flag and the stored show_category_guide value both become false.
        putBoolean(KEY_CATEGORY_GUIDE, false);
    }

    // ------------------------------ 下载 ------------------------------

    public static void setDownloadRestoreNeeded(boolean needed) {
        config.downloadRestoreNeeded = needed;
        putBoolean(KEY_DOWNLOAD_RESTORE, needed);
    }

    // ------------------------------ 播放页"新"标记 ------------------------------

    public static boolean hasNewHint() {
        // Read from the file on every call, default true, until clearNewHint writes false.
        return config.preferences.getBoolean(KEY_NEW_HINT, true);
    }

    public static void clearNewHint() {
        putBoolean(KEY_NEW_HINT, false);
    }

    // ------------------------------ 首页引导图 ------------------------------

    /**
     * 首页"精选"内页的引导图还没看过（此时不弹广告）；看过后由 dismissNewsGuide 清掉
     */
    public static boolean hasPendingGuide() {
        // Returns the same value as isChoicenessGuideVisible and AppConfig2.isNewsGuideEnabled; it
        // becomes false only after dismissNewsGuide.
        return isChoicenessGuideVisible();
    }

    /**
     * Package-private so AppConfig2, in the same package, can read the choiceness flag.
     */
    static boolean isChoicenessGuideVisible() {
        return config.preferences.getBoolean(KEY_GUIDE_MAIN_CHOICENESS, true);
    }

    public static boolean isCategoryGuideVisible() {
        return config.preferences.getBoolean(KEY_GUIDE_MAIN_CATEGORY, true);
    }

    public static boolean isSubscribeGuideVisible() {
        return config.preferences.getBoolean(KEY_GUIDE_MAIN_SUBSCRIBE, true);
    }

    /** 资讯页的引导图 */
    public static boolean isNewsGuideVisible() {
        return config.preferences.getBoolean(KEY_GUIDE_MAIN_INFO, true);
    }

    public static boolean isMeGuideVisible() {
        return config.preferences.getBoolean(KEY_GUIDE_MAIN_ME, true);
    }

    public static void dismissCategoryGuide() {
        putBoolean(KEY_GUIDE_MAIN_CATEGORY, false);
    }

    /** 首页"精选"内页的引导图 */
    public static void dismissNewsGuide() {
        // Writes the choiceness key, which is what turns hasPendingGuide false.
        putBoolean(KEY_GUIDE_MAIN_CHOICENESS, false);
    }

    public static void dismissSubscribeGuide() {
        putBoolean(KEY_GUIDE_MAIN_SUBSCRIBE, false);
    }

    public static void dismissSubscribeGuideAlt() {
        // Has the same effect as dismissSubscribeGuide.
        dismissSubscribeGuide();
    }

    /** 资讯页的引导图（与 isNewsGuideVisible 是同一张） */
    public static void dismissChoicenessGuide() {
        putBoolean(KEY_GUIDE_MAIN_INFO, false);
    }

    public static void dismissMeGuide() {
        putBoolean(KEY_GUIDE_MAIN_ME, false);
    }
}
