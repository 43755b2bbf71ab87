package com.braneren.rrmj.society.ui.category;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.model.CategorySecondParcel;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.CategorySecondAllParcel;
import com.braneren.rrmj.society.session.UserSession;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有频道(一级分类及其子分类，一次取全)；已添加到本地我的频道的子分类由 Adapter 标出
 */
final class CategorySelectAllDataSource extends DataSource<List<CategorySecondAllParcel>> {
    /** 页面 onDestroy 按这个标签取消请求 */
    private static final String VOLLEY_TAG = "CategorySelectAllFragment";

    final CategorySelectAllFragment fragment;

    CategorySelectAllDataSource(CategorySelectAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<CategorySecondAllParcel>> sender, int page) {
        url = ApiUrls.url + "category/allList";
        params = ApiParams.buildTokenParams(UserSession.getInstance().token);
        ApiRequest request = new ApiRequest(fragment.mActivity, url, params, new VolleyResponseListener(fragment.mActivity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (isSuccess) {
                    List<CategorySecondAllParcel> list = new Gson().fromJson(result.get("results").getAsJsonArray(),
                            new TypeToken<ArrayList<CategorySecondAllParcel>>() {
                            }.getType());
                    fragment.mTempList = list;
                    fragment.mAdapter.updateSubscribedList(DataSupport.findAll(CategorySecondParcel.class));
                    setPageInfo(1, list.size(), list.size());
                    sender.sendData(list);
                } else {
                    sender.sendError(new Exception(codeMsg));
                }
            }
        }, new VolleyErrorListener(fragment.mActivity) {
            @Override
            public void onErrorCallback(VolleyError error) {
                sender.sendError(error);
            }
        });
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG);
        return CApplication.getInstance();
    }
}
