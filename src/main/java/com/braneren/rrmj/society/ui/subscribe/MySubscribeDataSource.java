package com.braneren.rrmj.society.ui.subscribe;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.bean.ErrorCode;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.MySubscribeListParcel;
import com.braneren.rrmj.society.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 我订阅的UP主的更新，每页10条；没有订阅时记下 isHaveUP，由 MySubscribeLoadListener 换成推荐页
 */
final class MySubscribeDataSource extends DataSource<List<MySubscribeListParcel>> {
    final MySubscribeFragment fragment;

    MySubscribeDataSource(MySubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<MySubscribeListParcel>> sender, final int page) {
        url = ApiUrls.mySubscribeListUrl();
        params = ApiParams.mySubscribeListParams(UserSession.getInstance().token, String.valueOf(page), "10");
        ApiRequest request = new ApiRequest(fragment.mActivity, url, params, new VolleyResponseListener(fragment.mActivity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (!isSuccess) {
                    sender.sendError(new Exception(codeMsg));
                    if (getErrCode() == ErrorCode.USER_NO_LOGIN.code) {
                        fragment.loginActivity();
                    }
                    return;
                }
                List<MySubscribeListParcel> list = new ArrayList<>();
                JsonElement rows = result.get("results");
                if (rows != null && rows.isJsonArray()) {
                    list = new Gson().fromJson(rows, new TypeToken<ArrayList<MySubscribeListParcel>>() {
                    }.getType());
                }
                if (page == 1) {
                    fragment.isHaveUP = !list.isEmpty();
                }
                setPageInfo(result.has("currentPage") ? result.get("currentPage").getAsInt() : page,
                        result.has("total") ? result.get("total").getAsInt() : 0, list.size());
                sender.sendData(list);
            }
        }, new VolleyErrorListener(fragment.mActivity, fragment.mHandler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                super.onErrorCallback(error);
                sender.sendError(error);
            }
        });
        CApplication.getInstance().addToRequestQueue(request, "MySubscribeFragmentVOLLEY_TAG_ONE");
        return CApplication.getInstance();
    }
}
