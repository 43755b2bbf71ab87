/*
 * Singleton facade whose getter and setter delegate to SearchHistoryPrefs' static methods, so both
 * read and write one stored string.
 */
package com.braneren.rrmj.society.config;

/**
 * 视频搜索的历史记录，与 SearchHistoryPrefs 是同一份记录。
 */
public class SearchHistoryConfig {

    private static SearchHistoryConfig mConfig;

    public static SearchHistoryConfig getInstance() {
        if (mConfig == null) {
            mConfig = new SearchHistoryConfig();
        }
        return mConfig;
    }

    public String getSearchHistoryVideo() {
        // Gives an empty string when nothing has been saved.
        return SearchHistoryPrefs.getHistory();
    }

    public void setSearchHistoryVideo(String history) {
        SearchHistoryPrefs.saveHistory(history);
    }
}
