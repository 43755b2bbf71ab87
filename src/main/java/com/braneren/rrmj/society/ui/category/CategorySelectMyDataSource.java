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
import com.braneren.rrmj.society.session.UserSession;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的频道：本地保存的选择(按拖动后的顺序)；本地还没有时，或登录后第一次加载时，
 * 取服务器上该用户的频道并存到本地
 */
final class CategorySelectMyDataSource extends DataSource<List<CategorySecondParcel>> {
    /** 页面 onDestroy 按这个标签取消请求 */
    private static final String VOLLEY_TAG = "volley_get_category_second";

    final CategorySelectMyFragment fragment;

    CategorySelectMyDataSource(CategorySelectMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<CategorySecondParcel>> sender, int page) {
        List<CategorySecondParcel> local = DataSupport.order("orderPosition").find(CategorySecondParcel.class);
        if (!local.isEmpty() && !(fragment.islogin && !fragment.isRefreshedFromNet)) {
            fragment.mTabList = local;
            setPageInfo(1, local.size(), local.size());
            sender.sendData(local);
            return CApplication.getInstance();
        }
        url = ApiUrls.getCategoryListUrl();
        params = ApiParams.buildTokenParams(UserSession.getInstance().token);
        ApiRequest request = new ApiRequest(fragment.mActivity, url, params, new VolleyResponseListener(fragment.mActivity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (isSuccess) {
                    List<CategorySecondParcel> list = new Gson().fromJson(result.get("results").getAsJsonArray(),
                            new TypeToken<ArrayList<CategorySecondParcel>>() {
                            }.getType());
                    DataSupport.deleteAll(CategorySecondParcel.class);
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setOrderPosition(i);
                        list.get(i).save();
                    }
                    fragment.isRefreshedFromNet = true;
                    fragment.mTabList = list;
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
