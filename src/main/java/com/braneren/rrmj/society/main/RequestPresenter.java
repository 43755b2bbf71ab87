/*
 * Runs one Volley request per loadData call. It shows progress, builds an ApiRequest from the
 * subclass's url and params, and on a response hides progress and either calls onSuccess or shows
 * the failure message. destroy cancels every request queued under volleyTag and drops the
 * callback. Every response path checks for a null callback, so replies that arrive after destroy
 * are ignored.
 */
package com.braneren.rrmj.society.main;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.mvp.base.Presenter;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;

import java.util.Map;

/**
 * 向一个接口取数据、交给页面的 Presenter：请求、进度、失败和销毁在这里；
 * 子类给地址、参数，和成功时怎样交给页面
 */
public abstract class RequestPresenter<D> implements Presenter {
    /**
     * Groups the requests of one presenter so that destroy can cancel them together; presenters
     * using the same tag cancel each other's requests too.
     */
    private final String volleyTag;
    private final Context context;

    /**
     * Set to null by destroy; that null is what stops further loads and callbacks.
     */
    protected DataCallback<D> callback;

    /**
     * @param context 页面没传 context 时用它发请求，可为 null
     */
    protected RequestPresenter(DataCallback<D> callback, String volleyTag, Context context) {
        this.callback = callback;
        this.volleyTag = volleyTag;
        this.context = context;
    }

    protected abstract String url();

    protected abstract Map<String, String> params(int page);

    /**
     * 请求成功时交给页面
     */
    protected abstract void onSuccess(JsonObject result, int page, String codeMsg);

    /**
     * url 不用，地址由子类给
     */
    @Override
    public void loadData(Context ctx, String url, final int page) {
        // After destroy, nothing is requested and no progress is shown.
        if (callback == null) {
            return;
        }
        callback.onShowProgress();
        // The caller's context wins and the constructor's is only a fallback; either may be null.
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
