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

import java.lang.reflect.Type;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * 列表Fragment(ListView、不滚动列表、RecyclerView)的数据源：按子类设好的 url、params 请求第 page 页，
 * 响应 data 中的 results 按子类的 type 解析后交给 fragment 保存，total、currentPage 记为分页信息
 */
final class ListFragmentDataSource<E> extends DataSource<List<E>> {
    private static final String VOLLEY_TAG = "ListFragmentDataSource";
    final BaseFragment fragment;
    private final Supplier<Type> type;
    private final Consumer<List<E>> keep;

    ListFragmentDataSource(BaseFragment fragment, Supplier<Type> type, Consumer<List<E>> keep) {
        this.fragment = fragment;
        this.type = type;
        this.keep = keep;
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
                if (rows != null && rows.isJsonArray() && type.get() != null) {
                    list = new Gson().fromJson(rows, type.get());
                }
                keep.accept(list);
                int count = list == null ? 0 : list.size();
                setPageInfo(result.has("currentPage") ? result.get("currentPage").getAsInt() : page,
                        result.has("total") ? result.get("total").getAsInt() : 0, count);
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
