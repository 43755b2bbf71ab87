package com.braneren.rrmj.society.main.search;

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
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.AuthorParcel;
import com.braneren.rrmj.society.session.UserSession;

import java.util.ArrayList;
import java.util.List;

import derson.com.multipletheme.colorUi.util.SharedPreferencesMgr;

/**
 * UP主的搜索结果：按搜索页保存的关键字("searchKey")搜索，每页10条
 */
final class AuthorDataSource extends DataSource<List<AuthorParcel>> {
    private static final String VOLLEY_TAG = "UPSearchContentFragmentVOLLEY_TAG_ONE";
    final UPSearchContentFragment fragment;

    AuthorDataSource(UPSearchContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<AuthorParcel>> sender, final int page) {
        SharedPreferencesMgr.init(fragment.mActivity, "searchKey");
        String searchKey = SharedPreferencesMgr.getString("searchKey", "");
        url = ApiUrls.url + "search/uper";
        params = ApiParams.buildSearchParams(UserSession.getInstance().token, searchKey, String.valueOf(page), "10");
        ApiRequest request = new ApiRequest(fragment.mActivity, url, params, new VolleyResponseListener(fragment.mActivity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (!isSuccess) {
                    sender.sendError(new Exception(codeMsg));
                    return;
                }
                List<AuthorParcel> list = new ArrayList<>();
                JsonElement rows = result.get("results");
                if (rows != null && rows.isJsonArray()) {
                    list = new Gson().fromJson(rows, new TypeToken<ArrayList<AuthorParcel>>() {
                    }.getType());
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
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG);
        return CApplication.getInstance();
    }
}
