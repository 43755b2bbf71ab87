/*
 * Keeps the search history as one string under a fixed key. All reads and writes are static.
 * getSearchHistory and setSearchHistory are aliases of getHistory and saveHistory, so every caller
 * reaches the same key.
 */
package com.braneren.rrmj.society.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.braneren.rrmj.society.common.CApplication;

/**
 * 视频搜索的历史记录：一个以逗号分隔的字符串，保存在 "searchHistory" 配置文件中。
 */
public class SearchHistoryPrefs {

    private static final String XML_NAME = "searchHistory";
    private static final String KEY_VIDEO = "search_history_video";

    /**
     * The instance holds no state; the static methods work without it.
     */
    private static SearchHistoryPrefs mPrefs;

    public static SearchHistoryPrefs getInstance() {
        if (mPrefs == null) {
            mPrefs = new SearchHistoryPrefs();
        }
        return mPrefs;
    }

    private static SharedPreferences prefs() {
        // Looked up on each call rather than cached, so CApplication's context must be available
        // whenever history is read or saved.
        return CApplication.getContext().getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
    }

    public static String getHistory() {
        // A missing key yields an empty string.
        return prefs().getString(KEY_VIDEO, "");
    }

    public static void saveHistory(String history) {
        // With SharedPreferences, putting null removes the key, so a later read returns the empty
        // default.
        prefs().edit().putString(KEY_VIDEO, history).apply();
    }

    public static String getSearchHistory() {
        return getHistory();
    }

    public static void setSearchHistory(String history) {
        saveHistory(history);
    }
}
