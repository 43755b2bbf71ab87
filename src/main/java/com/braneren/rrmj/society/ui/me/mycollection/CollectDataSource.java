/*
 * Pages through one kind of favourite. Each parsed page is handed to the subclass's keep before it
 * is returned, so the fragment's mTempList holds every row loaded so far. The static addPage
 * merges pages for those keep methods.
 */
package com.braneren.rrmj.society.ui.me.mycollection;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.ui.base.PageDataSource;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 一种收藏（ApiUrls.url + path），每页10条；取到的行也由 keep 记在页面的 mTempList 里，供全选使用
 */
abstract class CollectDataSource<T> extends PageDataSource<T> {
    CollectDataSource(BaseFragment fragment, String volleyTag, Type listType, String path) {
        super(fragment, volleyTag, listType, path);
    }

    /** 页面记下第 page 页取到的行 */
    abstract void keep(int page, List<T> list);

    @Override
    protected List<T> readPage(JsonObject result, int page) {
        // The parent parses the page; this override only adds the keep step.
        List<T> list = super.readPage(result, page);
        // keep runs before the rows are returned, so mTempList is already up to date when the
        // adapter shows them.
        keep(page, list);
        return list;
    }

    /** 第1页（或还没有记录时）换成这一页的行，否则接在后面 */
    static <T> List<T> addPage(List<T> kept, int page, List<T> list) {
        // A page of 1 or less starts over, for example after a refresh. The list is copied, so
        // later appends do not change the page list that was returned. For example, kept [a,b]
        // with page 2 rows [c] becomes [a,b,c], while page 1 rows [x] gives a new list [x].
        if (page <= 1 || kept == null) {
            return new ArrayList<T>(list);
        }
        kept.addAll(list);
        return kept;
    }
}
