/*
 * Base source for paged lists: by default page N is requested from ApiUrls.url plus the given path
 * with the session token, the page number and a page size of 10. The strict readPage parses
 * results with listType() and records currentPage, total and the row count; subclasses override
 * either step and use the helpers parse, rowsOrEmpty, intOr and onePage to read responses their
 * own way.
 */
package com.braneren.rrmj.society.ui.base;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.session.UserSession;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 按页请求列表的数据源：默认第 page 页请求 ApiUrls.url + path，带令牌，每页10条；响应 data 的 results
 * 按 listType 解析为这一页的行，currentPage、total 记为分页信息
 */
public abstract class PageDataSource<T> extends RequestDataSource<List<T>> {
    private final Type listType;
    private final String path;

    protected PageDataSource(BaseActivity activity, String volleyTag, Type listType, String path) {
        super(activity, volleyTag);
        this.listType = listType;
        this.path = path;
    }

    protected PageDataSource(BaseFragment fragment, String volleyTag, Type listType, String path) {
        super(fragment, volleyTag);
        this.listType = listType;
        this.path = path;
    }

    @Override
    protected void setRequest(int page) {
        url = ApiUrls.url + path;
        // Page number and page size 10 are passed as strings along with the current session token.
        params = ApiParams.buildParams(UserSession.getInstance().token, String.valueOf(page), String.valueOf(10));
    }

    protected Type listType() {
        return listType;
    }

    @Override
    protected List<T> readPage(JsonObject result, int page) {
        // Strict default: results, currentPage and total must all be present, otherwise reading
        // them throws.
        List<T> list = parse(result.get("results").getAsJsonArray());
        setPageInfo(result.get("currentPage").getAsInt(), result.get("total").getAsInt(), list.size());
        return list;
    }

    protected final List<T> parse(JsonElement rows) {
        // Uses listType() rather than the field, so subclasses can supply the type when it is
        // needed; a new Gson is created per parse.
        return new Gson().fromJson(rows, listType());
    }

    /** key 下的数组解析成的行；没有该数组时为空列表 */
    protected final List<T> rowsOrEmpty(JsonObject result, String key) {
        JsonElement rows = result.get(key);
        return rows != null && rows.isJsonArray() ? parse(rows) : new ArrayList<T>();
    }

    protected static int intOr(JsonObject result, String key, int or) {
        // For example, intOr(result, "total", 0) returns 0 when the response has no total key.
        return result.has(key) ? result.get(key).getAsInt() : or;
    }

    /** 一次取全的列表：记为只有一页 */
    protected final List<T> onePage(List<T> list) {
        // Records page 1 with total and count both equal to the list size, e.g. 7 rows gives (1,
        // 7, 7).
        setPageInfo(1, list.size(), list.size());
        return list;
    }
}
