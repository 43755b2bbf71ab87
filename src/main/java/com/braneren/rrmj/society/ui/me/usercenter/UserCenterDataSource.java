package com.braneren.rrmj.society.ui.me.usercenter;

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
import com.braneren.rrmj.society.parcel.SessionUserParcel;
import com.braneren.rrmj.society.parcel.UserBehaviorParcel;
import com.braneren.rrmj.society.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心：第一页同时带回用户资料，填到页头；列表是该用户的动态，每页10条
 */
final class UserCenterDataSource extends DataSource<List<UserBehaviorParcel>> {
    /** 页面 onDestroy 按这个标签取消请求 */
    private static final String VOLLEY_TAG = "UserActivity_VOLLEY_TAG_GET_USERS_CENTER";

    final UserActivity activity;

    UserCenterDataSource(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<UserBehaviorParcel>> sender, int page) {
        url = ApiUrls.url + "user/center";
        params = ApiParams.buildParams(UserSession.getInstance().token, String.valueOf(page), String.valueOf(10));
        params.put("userId", String.valueOf(activity.targetId));
        ApiRequest request = new ApiRequest(activity, url, params, new VolleyResponseListener(activity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (isSuccess) {
                    Gson gson = new Gson();
                    if (result.has("user") && result.get("user").isJsonObject()) {
                        SessionUserParcel user = gson.fromJson(result.get("user"), SessionUserParcel.class);
                        activity.sessionUserParcel = user;
                        activity.setValues(user);
                    }
                    List<UserBehaviorParcel> list = gson.fromJson(result.get("results").getAsJsonArray(),
                            new TypeToken<ArrayList<UserBehaviorParcel>>() {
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
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG);
        return CApplication.getInstance();
    }
}
