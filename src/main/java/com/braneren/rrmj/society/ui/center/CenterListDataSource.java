/*
 * Base class for the paged center lists. Each subclass names an API path and adds its owner
 * parameters. setRequest builds the url and params for a given page, and readPage turns the
 * reply's results array and total into that page's rows and paging info.
 */
package com.braneren.rrmj.society.ui.center;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.PageDataSource;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 剧集或明星的一个列表（ApiUrls.url + path），每页10条
 */
abstract class CenterListDataSource<T> extends PageDataSource<T> {
    private final String path;

    CenterListDataSource(BaseActivity activity, String volleyTag, Type listType, String path) {
        super(activity, volleyTag, listType, null);
        this.path = path;
        notifyHandler = true;
    }

    /** 剧集或明星的 id（和令牌） */
    abstract void putOwner(Map<String, String> map);

    @Override
    protected void setRequest(int page) {
        // The full URL is rebuilt for each page by appending the subclass path to ApiUrls.url; for
        // example, "series/reviewList" for reviews.
        url = ApiUrls.url + path;
        Map<String, String> map = new HashMap<>();
        putOwner(map);
        // page and rows are put after putOwner runs, so they replace any keys with the same names
        // that an owner adds.
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(10));
        params = map;
    }

    @Override
    protected List<T> readPage(JsonObject result, int page) {
        List<T> list = rowsOrEmpty(result, "results");
        // A reply without a total counts as a total of 0, and the number of rows read is passed
        // along with it.
        setPageInfo(page, intOr(result, "total", 0), list.size());
        return list;
    }
}
