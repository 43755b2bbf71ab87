/*
 * Pages a detail screen's data. Page 1, or any page while no detail is cached, fetches the detail
 * object, keeps its JSON and then chains into comment page 1; later pages fetch only comments.
 * Each delivered parcel is the cached detail JSON with commentList and page overwritten, parsed by
 * Gson into the subclass's type. That parcel goes to onParcel and then to the sender. Subclasses
 * fill url and params, name the comment owner id, and react to each parcel.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.ui.base.BaseActivity;

/**
 * 详情页的数据源: 第1页先取详情(detailKey), 再取第1页评论; 之后每页只取评论。
 * 每页交给页面的都是同一份详情, 其中commentList为本页评论, page为页码。
 * 子类给详情的地址和参数(写到 url、params)、评论所属的id, 和每页读出后页面要做的事。
 */
abstract class DetailCommentDataSource<T> extends DataSource<T> {

    /**
     * Number of comments per page sent to the comment API.
     */
    private static final int ROWS = 10;

    private final BaseActivity host;
    private final Class<T> type;
    private final String detailKey;
    private final String tagPrefix;
    /** 第1页取到的详情, 之后各页在它上面换评论 */
    private JsonObject detailJson;

    DetailCommentDataSource(BaseActivity host, Class<T> type, String detailKey, String tagPrefix) {
        this.host = host;
        this.type = type;
        this.detailKey = detailKey;
        this.tagPrefix = tagPrefix;
    }

    /** 详情的地址和参数写到 url、params */
    abstract void setDetailRequest();

    /** 评论所属的id(评论接口的seasonId) */
    abstract long commentId();

    /** 每页详情读出后, 交给页面前 */
    abstract void onParcel(T parcel, int page);

    @Override
    public RequestHandle loadPage(final ResponseSender<T> sender, final int page) {
        // Without a cached detail, any page request restarts from the detail, and the comments
        // fetched are page 1 whatever page was asked for.
        if (page <= 1 || detailJson == null) {
            // The subclass must fill url and params here, before the request below reads them.
            setDetailRequest();
            ApiRequest request = new ApiRequest(host, url, params, new VolleyResponseListener(host) {
                @Override
                public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                    // A success whose detailKey is missing or not an object counts as a failure,
                    // carrying the server's message.
                    if (isSuccess && result.has(detailKey) && result.get(detailKey).isJsonObject()) {
                        detailJson = result.getAsJsonObject(detailKey);
                        // Comments are chained after the detail, so deliver always finds
                        // detailJson set on this path.
                        loadComments(sender, 1);
                    } else {
                        sender.sendError(new Exception(codeMsg));
                    }
                }
            }, new VolleyErrorListener(host) {
                @Override
                public void onErrorCallback(VolleyError error) {
                    sender.sendError(error);
                }
            });
            // The tag is the prefix plus the host's enter time, so every request from one screen
            // visit shares a tag.
            CApplication.getInstance().addToRequestQueue(request, tagPrefix + host.enterTime);
        } else {
            loadComments(sender, page);
        }
        // The application instance is returned as the request handle for both branches.
        return CApplication.getInstance();
    }

    private void loadComments(final ResponseSender<T> sender, final int page) {
        ApiRequest request = new ApiRequest(host, RrmjApiURLConstant.getCommentListURL(),
                RrmjApiParams.getCommentListParam(String.valueOf(commentId()), String.valueOf(page), String.valueOf(ROWS)),
                new VolleyResponseListener(host) {
                    @Override
                    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                        // A failed response, or one without results, yields an empty comment
                        // array.
                        JsonArray comments = isSuccess && result.has("results") ? result.getAsJsonArray("results") : new JsonArray();
                        if (isSuccess) {
                            // When the server omits the total, it falls back to this page's size.
                            // For example, 7 results with no total gives a total of 7.
                            setPageInfo(page, result.has("total") ? result.get("total").getAsInt() : comments.size(), comments.size());
                        }
                        // The page is delivered even on failure, so the detail still reaches the
                        // page, just with no comments.
                        deliver(sender, page, comments);
                    }
                }, new VolleyErrorListener(host) {
                    @Override
                    public void onErrorCallback(VolleyError error) {
                        // 评论取不到时详情照样显示
                        deliver(sender, page, new JsonArray());
                    }
                });
        CApplication.getInstance().addToRequestQueue(request, tagPrefix + host.enterTime);
    }

    private void deliver(ResponseSender<T> sender, int page, JsonArray comments) {
        // This mutates the shared cached JSON, so each page replaces the previous page's
        // commentList and page number.
        detailJson.add("commentList", comments);
        detailJson.addProperty("page", page);
        // Each page is parsed afresh, so every delivered parcel is a separate object built from
        // the current JSON.
        T parcel = new Gson().fromJson(detailJson, type);
        onParcel(parcel, page);
        sender.sendData(parcel);
    }
}
