/*
 * Shared paging loader for the search result tabs. Each loadPage() reads the current keyword from
 * the searchKey preferences, builds search params from the session token, the page and a size of
 * 10, and queues an ApiRequest to ApiUrls.url plus path under volleyTag. Successful responses go
 * through readResults, which also records the page info. Failed responses and network errors reach
 * sender.sendError, and network errors pass through the base listener's own handling first.
 */
package com.braneren.rrmj.society.main.search;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import derson.com.multipletheme.colorUi.util.SharedPreferencesMgr;

/**
 * 搜索结果的一个标签：按搜索页保存的关键字("searchKey")向 path 搜索，每页10条
 */
class SearchDataSource<T> extends DataSource<List<T>> {
    final BaseFragment fragment;
    private final String path;
    private final String volleyTag;
    private final Type listType;

    SearchDataSource(BaseFragment fragment, String path, String volleyTag, Type listType) {
        this.fragment = fragment;
        this.path = path;
        this.volleyTag = volleyTag;
        this.listType = listType;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<T>> sender, final int page) {
        // The keyword is read fresh for every page, so a new search is picked up without
        // rebuilding the data source; an unset key gives the empty default.
        SharedPreferencesMgr.init(fragment.mActivity, "searchKey");
        String searchKey = SharedPreferencesMgr.getString("searchKey", "");
        url = ApiUrls.url + path;
        params = ApiParams.buildSearchParams(UserSession.getInstance().token, searchKey, String.valueOf(page), "10");
        ApiRequest request = new ApiRequest(fragment.mActivity, url, params, new VolleyResponseListener(fragment.mActivity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (!isSuccess) {
                    sender.sendError(new Exception(codeMsg));
                    return;
                }
                // The explicit type witness binds the generic readResults to this source's T.
                sender.sendData(SearchDataSource.<T>readResults(SearchDataSource.this, result, page, listType));
            }
        }, new VolleyErrorListener(fragment.mActivity, fragment.mHandler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                // The base handling runs before the sender is told about the error.
                super.onErrorCallback(error);
                sender.sendError(error);
            }
        });
        CApplication.getInstance().addToRequestQueue(request, volleyTag);
        return CApplication.getInstance();
    }

    /**
     * 读出 results 的列表，给数据源记下页码、总数和本页条数
     */
    static <E> List<E> readResults(DataSource<?> source, JsonObject result, int page, Type listType) {
        List<E> list = new ArrayList<>();
        JsonElement rows = result.get("results");
        // A missing or non-array results field leaves the empty list in place, so callers get a
        // list back even then.
        if (rows != null && rows.isJsonArray()) {
            list = new Gson().fromJson(rows, listType);
        }
        // A missing currentPage falls back to the requested page, and a missing total falls back
        // to 0; for example, a page-3 response with 4 rows and no paging fields records 3, 0 and
        // 4.
        source.setPageInfo(result.has("currentPage") ? result.get("currentPage").getAsInt() : page,
                result.has("total") ? result.get("total").getAsInt() : 0, list.size());
        return list;
    }
}
