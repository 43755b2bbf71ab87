/*
 * Holds the tab model for the search result page; each tab pairs an id with a display title.
 */
package com.braneren.rrmj.society.main.search;

/**
 * 搜索结果页的标签
 */
public class SearchTabs {

    /**
     * 一个标签：编号和显示的标题
     */
    public static class SearchTab {
        public final String id;
        public final String content;

        public SearchTab(String id, String content) {
            this.id = id;
            this.content = content;
        }

        @Override
        public String toString() {
            // Returning the title lets any widget that renders items through toString show the
            // title directly.
            return content;
        }
    }
}
