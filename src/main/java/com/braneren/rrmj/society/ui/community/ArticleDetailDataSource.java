package com.braneren.rrmj.society.ui.community;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.AuthorParcel2;
import com.braneren.rrmj.society.parcel.ReplyParcel;
import com.braneren.rrmj.society.session.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 帖子的楼层（第0楼是帖子本身），按“只看楼主”和排序方式取，每页10层；
 * 第一页同时带回给帖子点赞的人（likeList）
 */
final class ArticleDetailDataSource extends DataSource<List<ReplyParcel>> {
    private static final String VOLLEY_TAG = "ArticleDetailsAc";
    final CommunityArticleDetailsActivity activity;

    ArticleDetailDataSource(CommunityArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<ReplyParcel>> sender, final int page) {
        url = RrmjApiURLConstant.getArticleReplyListURL();
        Map<String, String> map = RrmjApiParams.getArticleReplyListParam(String.valueOf(activity.mArticleID),
                String.valueOf(UserSession.getInstance().userId), String.valueOf(page), String.valueOf(10));
        map.put("token", UserSession.getInstance().token);
        map.put("onlyAuthor", activity.onlyAuthor);
        map.put("order", activity.order);
        params = map;
        ApiRequest request = new ApiRequest(activity, url, params, new VolleyResponseListener(activity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (!isSuccess) {
                    sender.sendError(new Exception(codeMsg));
                    return;
                }
                List<ReplyParcel> list = new ArrayList<>();
                JsonElement rows = result.get("results");
                if (rows != null && rows.isJsonArray()) {
                    list = new Gson().fromJson(rows, new TypeToken<ArrayList<ReplyParcel>>() {
                    }.getType());
                }
                JsonElement likes = result.get("likeList");
                if (page <= 1 && likes != null && likes.isJsonArray()) {
                    List<AuthorParcel2> likeList = new Gson().fromJson(likes,
                            new TypeToken<ArrayList<AuthorParcel2>>() {
                            }.getType());
                    activity.likeList.clear();
                    activity.likeList.addAll(likeList);
                }
                setPageInfo(page, result.has("total") ? result.get("total").getAsInt() : 0, list.size());
                sender.sendData(list);
            }
        }, new VolleyErrorListener(activity, activity.mHandler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                super.onErrorCallback(error);
                sender.sendError(error);
            }
        });
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG);
        return CApplication.getInstance();
    }
}
