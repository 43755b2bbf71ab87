/*
 * Single-request data source: loadPage lets setRequest fill in url and params for the page, then
 * queues one request using the activity, or a fragment's mActivity, as context. A successful
 * response is turned into list data by readPage, a server failure becomes an Exception carrying
 * its message followed by onFailed, and a network error is passed back to the list. notifyHandler
 * decides whether network errors also reach the page's Handler.
 */
package com.braneren.rrmj.society.ui.base;

import android.content.Context;
import android.os.Handler;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;

/**
 * 一个请求的数据源：loadPage 先由 setRequest 设好第 page 页的 url、params，再以页面（Activity，或 Fragment
 * 所在的 Activity）请求；成功的响应由 readPage 取出数据交给列表，服务器的错误信息或网络错误交回列表。
 * notifyHandler 为真时，网络出错也通知页面的 Handler。
 */
public abstract class RequestDataSource<D> extends DataSource<D> {
    /**
     * Exactly one of activity and fragment is non-null, depending on the constructor used;
     * loadPage chooses context and handler by testing fragment.
     */
    private final BaseActivity activity;
    private final BaseFragment fragment;
    private final String volleyTag;
    /** 网络出错时也通知页面的 Handler */
    protected boolean notifyHandler;

    protected RequestDataSource(BaseActivity activity, String volleyTag) {
        this.activity = activity;
        this.fragment = null;
        this.volleyTag = volleyTag;
    }

    protected RequestDataSource(BaseFragment fragment, String volleyTag) {
        this.activity = null;
        this.fragment = fragment;
        this.volleyTag = volleyTag;
    }

    /** 设好第 page 页的 url、params */
    protected abstract void setRequest(int page);

    /** 成功的响应：交给列表的数据（列表的还记下分页信息） */
    protected abstract D readPage(JsonObject result, int page);

    /** 请求的标签，页面 onDestroy 按它取消 */
    protected String volleyTag() {
        return volleyTag;
    }

    /** 服务器返回失败、错误已交回列表之后；errorCode 为响应的 code */
    protected void onFailed(int errorCode) {
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<D> sender, final int page) {
        // Must run first so url and params hold this page's values when the request is built.
        setRequest(page);
        Context context = fragment != null ? fragment.mActivity : activity;
        // Without notifyHandler the error listener gets a null handler, so the page's Handler is
        // not told about network errors.
        Handler handler = !notifyHandler ? null : fragment != null ? fragment.mHandler : activity.mHandler;
        ApiRequest request = new ApiRequest(context, url, params, new VolleyResponseListener(context) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (!isSuccess) {
                    // The server message is wrapped in an Exception so the list shows the failure;
                    // onFailed then receives the response code.
                    sender.sendError(new Exception(codeMsg));
                    onFailed(getErrCode());
                    return;
                }
                sender.sendData(readPage(result, page));
            }
        }, new VolleyErrorListener(context, handler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                // The shared error handling runs first, using the handler when one is set, before
                // the list hears of the error.
                super.onErrorCallback(error);
                sender.sendError(error);
            }
        });
        // Queued under volleyTag(), so a subclass that overrides the tag changes what the page
        // cancels by.
        CApplication.getInstance().addToRequestQueue(request, volleyTag());
        // The application object serves as the RequestHandle returned to the list.
        return CApplication.getInstance();
    }
}
