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
 * 带列表Activity的数据源：按子类设好的 url、params 请求第 page 页，
 * 响应 data 中的 results 按子类的 type 解析，total、currentPage 记为分页信息
 */
final class ListActivityDataSource<E> extends DataSource<List<E>> {
    private static final String VOLLEY_TAG = "ListActivityDataSource";
    final BaseListActivity<E> activity;

    ListActivityDataSource(BaseListActivity<E> activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<E>> sender, final int page) {
        if (params.containsKey("page")) {
            params.put("page", String.valueOf(page));
        }
        ApiRequest request = new ApiRequest(activity, url, params, new VolleyResponseListener(activity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (!isSuccess) {
                    sender.sendError(new Exception(codeMsg));
                    return;
                }
                List<E> list = null;
                JsonElement rows = result.get("results");
                if (rows != null && rows.isJsonArray() && activity.type != null) {
                    list = new Gson().fromJson(rows, activity.type);
                }
                activity.mTempList = list;
                int count = list == null ? 0 : list.size();
                setPageInfo(result.has("currentPage") ? result.get("currentPage").getAsInt() : page,
                        result.has("total") ? result.get("total").getAsInt() : 0, count);
                activity.childOption(result);
                sender.sendData(activity.mTempList);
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
