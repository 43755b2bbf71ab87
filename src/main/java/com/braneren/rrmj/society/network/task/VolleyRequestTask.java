/*
 * Runs one POST through a pair of Volley listeners and adds it to the application-wide queue under
 * tag. The response listener sends the parsed success flag, msg and data object to onResult.
 * onResult chooses between onSuccess and onFail on the TaskListener. The error listener first runs
 * the shared handling (a toast and a message to mHandler) and then calls TaskListener.onError.
 * Subclasses change the endpoint through url and can override onResult.
 */
package com.braneren.rrmj.society.network.task;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;

import java.util.Map;

/**
 * 以 POST 提交 params 到 url 的网络任务，结果交给 TaskListener：成功时给出响应的 data，
 * 失败时给出 msg，网络出错时给出 VolleyError。url 默认为回复的回复接口，子类与调用者可改。
 */
public class VolleyRequestTask {
    /**
     * Read only when execute runs, so a subclass constructor or a caller can replace it at any
     * time before that.
     */
    public String url = ApiUrls.replyReplyUrl();
    protected final Context mContext;
    protected final Handler mHandler;
    protected final String tag;
    protected Map<String, String> mParams;
    protected final TaskListener mListener;

    public VolleyRequestTask(Context context, Handler handler, String tag, TaskListener listener, Map<String, String> params) {
        this.mContext = context;
        this.mHandler = handler;
        this.tag = tag;
        this.mListener = listener;
        this.mParams = params;
    }

    public void execute() {
        VolleyResponseListener responseListener = new VolleyResponseListener(mContext) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                // Overriding getResult skips VolleyResponseListener's alias chain, so onResult
                // here is the single place where results arrive.
                VolleyRequestTask.this.onResult(isSuccess, codeMsg, result);
            }
        };
        VolleyErrorListener errorListener = new VolleyErrorListener(mContext, mHandler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                // super sends the network-error message to mHandler before the task listener is
                // told. Removing this call drops that message.
                super.onErrorCallback(error);
                if (mListener != null) {
                    mListener.onError(error);
                }
            }
        };
        CApplication.getInstance().addToRequestQueue(
                new MyVolleyRequest(mContext, Request.Method.POST, url, mParams, responseListener, errorListener), tag);
    }

    protected void onResult(boolean isSuccess, String codeMsg, JsonObject result) {
        // With a null listener the request still runs, but its result is dropped.
        if (mListener == null) {
            return;
        }
        if (isSuccess) {
            mListener.onSuccess(result);
        } else {
            // codeMsg holds the server's msg text, not the numeric code.
            mListener.onFail(codeMsg);
        }
    }
}
