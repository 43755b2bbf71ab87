/*
 * Stores the dynamic search history as a single comma-separated string in the "searchHistory"
 * preferences file. read and write each reopen the file first, so neither needs an earlier call to
 * open. getHistory and setHistory are aliases for them.
 */
package com.braneren.rrmj.society.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.braneren.rrmj.society.common.CApplication;

/**
 * 动态搜索的历史记录：一个以逗号分隔的字符串。
 */
public class SearchHistoryStore {

    private static final String XML_NAME = "searchHistory";
    private static final String KEY_DYNAMIC = "search_history_dynamic";

    /**
     * Reassigned by every open call and holds the most recently opened handle.
     */
    private static SharedPreferences preferences;

    /**
     * 打开保存记录的配置文件
     */
    public static void open() {
        preferences = CApplication.getContext().getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
    }

    public static String read() {
        open();
        // Returns an empty string when nothing has been saved; splitting on commas is left to
        // callers.
        return preferences.getString(KEY_DYNAMIC, "");
    }

    public static void write(String history) {
        open();
        // The string is stored exactly as given, with no limit on length or duplicates here.
        preferences.edit().putString(KEY_DYNAMIC, history).apply();
    }

    public static String getHistory() {
        return read();
    }

    public static void setHistory(String history) {
        write(history);
    }
}
