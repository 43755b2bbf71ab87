package com.braneren.rrmj.society.ui.base;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;

import java.util.List;

/**
 * 带列表Fragment的数据源：按子类设好的 url、params 请求第 page 页，
 * 响应 data 中的 results 按子类的 type 解析，total、currentPage 记为分页信息
 */
final class ListFragmentDataSource<E> extends DataSource<List<E>> {
    private static final String VOLLEY_TAG = "ListFragmentDataSource";
    final BaseListFragment<E> fragment;

    ListFragmentDataSource(BaseListFragment<E> fragment) {
        this.fragment = fragment;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<E>> sender, final int page) {
        if (params.containsKey("page")) {
            params.put("page", String.valueOf(page));
        }
        ApiRequest request = new ApiRequest(fragment.mActivity, url, params, new VolleyResponseListener(fragment.mActivity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (!isSuccess) {
                    sender.sendError(new Exception(codeMsg));
                    return;
                }
                List<E> list = null;
                JsonElement rows = result.get("results");
                if (rows != null && rows.isJsonArray() && fragment.type != null) {
                    list = new Gson().fromJson(rows, fragment.type);
                }
                fragment.mTempList = list;
                int count = list == null ? 0 : list.size();
                setPageInfo(result.has("currentPage") ? result.get("currentPage").getAsInt() : page,
                        result.has("total") ? result.get("total").getAsInt() : 0, count);
                sender.sendData(fragment.mTempList);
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
