/*
 * Shared paging loader for the ranking lists. loadPage() builds the url from ApiUrls.url plus
 * path, takes the parameters from pageParams(), which subclasses may extend, and queues an
 * ApiRequest under volleyTag. A successful response is parsed with listType, records the current
 * page, total and row count through setPageInfo, and then goes to the sender. A failed response or
 * a network error goes to sender.sendError instead.
 */
package com.braneren.rrmj.society.main.rankingList;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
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
import com.braneren.rrmj.society.ui.base.BaseFragment;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 排行榜的一页：向 path 取，每页10条
 */
class RankDataSource<T> extends DataSource<List<T>> {
    private final BaseFragment host;
    private final String path;
    /** 页面 onDestroy 按这个标签取消请求 */
    private final String volleyTag;
    /**
     * Gson target type for the results array; each subclass passes the ArrayList type of its own
     * item class.
     */
    private final Type listType;

    RankDataSource(BaseFragment host, String path, String volleyTag, Type listType) {
        this.host = host;
        this.path = path;
        this.volleyTag = volleyTag;
        this.listType = listType;
    }

    /** 第page页的参数 */
    ApiParams pageParams(int page) {
        // Page number plus a fixed page size of 10; for example, page 2 gives the strings "2" and
        // "10".
        return ApiParams.buildParams(String.valueOf(page), String.valueOf(10));
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<T>> sender, int page) {
        // Writes the inherited url and params fields for this request.
        url = ApiUrls.url + path;
        params = pageParams(page);
        ApiRequest request = new ApiRequest(host.mActivity, url, params, new VolleyResponseListener(host.mActivity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (isSuccess) {
                    List<T> list = new Gson().fromJson(result.get("results").getAsJsonArray(), listType);
                    setPageInfo(result.get("currentPage").getAsInt(), result.get("total").getAsInt(), list.size());
                    sender.sendData(list);
                } else {
                    // codeMsg becomes the exception message.
                    sender.sendError(new Exception(codeMsg));
                }
            }
        }, new VolleyErrorListener(host.mActivity) {
            @Override
            public void onErrorCallback(VolleyError error) {
                sender.sendError(error);
            }
        });
        CApplication.getInstance().addToRequestQueue(request, volleyTag);
        // The application object is returned as the request handle.
        return CApplication.getInstance();
    }
}
