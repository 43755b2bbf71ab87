/*
 * Holds the search page's categories as a static list and as a map for lookup by id.
 */
package com.braneren.rrmj.society.ui.community.search.dummy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索专区页的分类：列表中的各项（ITEMS）及按 id 查找（ITEM_MAP）。
 * 分类 id 即查询专区时的 categoryId。
 */
public class DummyContent {

    /**
     * The order here is the row order in the list fragment, and a row's position indexes this
     * list.
     */
    public static final List<DummyItem> ITEMS = new ArrayList<DummyItem>();

    public static final Map<String, DummyItem> ITEM_MAP = new HashMap<String, DummyItem>();

    /**
     * 一个分类
     */
    public static class DummyItem {
        /**
         * Passed to Callbacks.onItemSelected when the row is tapped.
         */
        public final String id;
        /**
         * Shown as the row text through toString().
         */
        public final String content;

        public DummyItem(String id, String content) {
            this.id = id;
            this.content = content;
        }

        @Override
        public String toString() {
            return content;
        }
    }
}
