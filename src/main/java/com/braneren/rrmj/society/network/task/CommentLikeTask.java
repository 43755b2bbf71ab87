/*
 * Sends a like or unlike as a POST and hands the raw JSON response to an onResultJsonListener,
 * without using VolleyRequestTask. execute builds a success listener and a VolleyErrorListener
 * subclass, wraps them with url and params in a MyVolleyRequest, and queues it on the
 * application's request queue under the tag. url is public and defaults to the add-like address,
 * so a caller can change it before execute to reach another endpoint.
 */
package com.braneren.rrmj.society.network.task;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * 点赞、取消点赞(评论、回复、动态、资讯)。url 由调用者设定；响应原样(整个 JSONObject)交给监听。
 */
public class CommentLikeTask {

    /** 点赞结果：onSuccess 收到整个响应，onError 收到网络错误 */
    public interface onResultJsonListener {
        void onSuccess(JSONObject jsonObject);

        void onError(VolleyError volleyError);
    }

    /**
     * Read only when execute runs, so a change made after construction but before execute takes
     * effect.
     */
    public String url = ApiUrls.getAddCommentLikeUrl();
    private final Context mContext;
    private final Handler mHandler;
    private final String tag;
    private final onResultJsonListener mListener;
    private final Map<String, String> mParams;

    public CommentLikeTask(Context context, Handler handler, String tag, onResultJsonListener listener, Map<String, String> params) {
        this.mContext = context;
        this.mHandler = handler;
        this.tag = tag;
        this.mListener = listener;
        this.mParams = params;
    }

    /**
     * Each call builds and queues a new request, so calling it twice sends two requests.
     */
    public void execute() {
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (mListener != null) {
                    // The whole response object is passed on, not just a data part. A null
                    // listener silently drops it.
                    mListener.onSuccess(response);
                }
            }
        };
        VolleyErrorListener errorListener = new VolleyErrorListener(mContext, mHandler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                // Shared error handling runs before the listener sees the error.
                super.onErrorCallback(error);
                if (mListener != null) {
                    mListener.onError(error);
                }
            }
        };
        CApplication.getInstance().addToRequestQueue(
                new MyVolleyRequest(mContext, Request.Method.POST, url, mParams, responseListener, errorListener), tag);
    }

    /**
     * Alias of execute.
     */
    public void sendRequest() {
        execute();
    }
}
