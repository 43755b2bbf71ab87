package com.braneren.rrmj.society.ui.me;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.MyArticleParcel;
import com.braneren.rrmj.society.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发布的帖子，每页10条
 */
final class MyPostDataSource extends DataSource<List<MyArticleParcel>> {
    final MyPostActivity activity;

    MyPostDataSource(MyPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<MyArticleParcel>> sender, int page) {
        url = ApiUrls.url + "user/articleList";
        params = ApiParams.buildParams(UserSession.getInstance().token, String.valueOf(page), String.valueOf(10));
        ApiRequest request = new ApiRequest(activity, url, params, new VolleyResponseListener(activity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (isSuccess) {
                    List<MyArticleParcel> list = new Gson().fromJson(result.get("results").getAsJsonArray(),
                            new TypeToken<ArrayList<MyArticleParcel>>() {
                            }.getType());
                    setPageInfo(result.get("currentPage").getAsInt(), result.get("total").getAsInt(), list.size());
                    sender.sendData(list);
                } else {
                    sender.sendError(new Exception(codeMsg));
                }
            }
        }, new VolleyErrorListener(activity) {
            @Override
            public void onErrorCallback(VolleyError error) {
                sender.sendError(error);
            }
        });
        CApplication.getInstance().addToRequestQueue(request, MyPostActivity.VOLLEY_TAG_GET_MY_POST);
        return CApplication.getInstance();
    }
}
