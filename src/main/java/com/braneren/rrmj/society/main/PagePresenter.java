package com.braneren.rrmj.society.main;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.mvp.base.Presenter;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 按页向一个接口取数据、交给页面的 Presenter：请求、进度、失败和销毁在这里；
 * 子类给地址、参数，和成功时怎样交给页面(默认把 results 读成列表交出)
 */
public abstract class PagePresenter<T> implements Presenter {
    private final String volleyTag;
    private final Context context;
    private final Type listType;

    protected DataCallback<List<T>> callback;

    /**
     * @param context  页面没传 context 时用它发请求，可为 null
     * @param listType results 读成的列表类型，子类自己读结果时为 null
     */
    protected PagePresenter(DataCallback<List<T>> callback, String volleyTag, Context context, Type listType) {
        this.callback = callback;
        this.volleyTag = volleyTag;
        this.context = context;
        this.listType = listType;
    }

    protected abstract String url();

    protected abstract Map<String, String> params(int page);

    /**
     * 请求成功时：默认把 results 交给页面
     */
    protected void onSuccess(JsonObject result, int page, String codeMsg) {
        callback.onAddData(results(result));
    }

    protected List<T> results(JsonObject result) {
        return new Gson().fromJson(result.get("results").getAsJsonArray(), listType);
    }

    /**
     * url 不用，地址由子类给
     */
    @Override
    public void loadData(Context ctx, String url, final int page) {
        if (callback == null) {
            return;
        }
        callback.onShowProgress();
        final Context requestContext = ctx != null ? ctx : context;
        ApiRequest request = new ApiRequest(requestContext, url(), params(page), new VolleyResponseListener(requestContext) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (callback == null) {
                    return;
                }
                callback.onHideProgress();
                if (isSuccess) {
                    onSuccess(result, page, codeMsg);
                } else {
                    callback.onShowFailMsg(codeMsg);
                }
            }
        }, new VolleyErrorListener(requestContext) {
            @Override
            public void onErrorCallback(VolleyError error) {
                if (callback != null) {
                    callback.onHideProgress();
                    callback.onShowFailMsg(error.getMessage());
                }
            }
        });
        CApplication.getInstance().addToRequestQueue(request, volleyTag);
    }

    @Override
    public void destroy() {
        CApplication.getInstance().cancelAll(volleyTag);
        callback = null;
    }
}
