/*
 * Fetches related recommendations by POST and delivers them to an IVolleyCallBack as a list of
 * SeasonParcel. The caller builds the task, optionally sets params with the chainable setParam,
 * then calls exceute, which queues a MyVolleyRequest under the fixed tag "GetRecommentListTask".
 * An anonymous VolleyResponseListener parses successes, and network errors go through
 * CallBackErrorListener, so one callback sees success, fail or error.
 */
package com.braneren.rrmj.society.network.task;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.network.task.base.IVolleyTask;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.SeasonParcel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 剧集详情页的相关推荐：data 中 "results" 数组转成 List&lt;SeasonParcel&gt; 交给回调。
 */
public class GetRecommentListTask implements IVolleyTask {
    private final Context mContext;
    private final Handler mHandler;
    private final IVolleyCallBack mCallBack;
    /**
     * Stays null until setParam is called. It is then passed to the request as given.
     */
    private Map<String, String> mParam;

    public GetRecommentListTask(Context context, Handler handler, IVolleyCallBack callBack) {
        this.mContext = context;
        this.mHandler = handler;
        this.mCallBack = callBack;
    }

    /**
     * Returns this so the call can be chained before exceute.
     */
    public GetRecommentListTask setParam(Map<String, String> param) {
        this.mParam = param;
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void exceute() {
        VolleyResponseListener responseListener = new VolleyResponseListener(mContext) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                // With no callback, the response is dropped.
                if (mCallBack == null) {
                    return;
                }
                // A success without "results" is reported as a fail with codeMsg, the same as a
                // server failure.
                if (isSuccess && result.has("results")) {
                    // The TypeToken keeps the SeasonParcel element type for Gson. An empty array
                    // gives an empty list.
                    List<SeasonParcel> list = new Gson().fromJson(result.getAsJsonArray("results"),
                            new TypeToken<ArrayList<SeasonParcel>>() {
                            }.getType());
                    mCallBack.onResponseSuccess(list);
                } else {
                    mCallBack.onResponseFail(codeMsg);
                }
            }
        };
        VolleyErrorListener errorListener = new CallBackErrorListener(mContext, mHandler, mCallBack);
        // Every instance uses this one tag, so anything keyed on the tag applies to all pending
        // recommendation requests at once.
        CApplication.getInstance().addToRequestQueue(new MyVolleyRequest(mContext, Request.Method.POST,
                RrmjApiURLConstant.getRecommentListURL(), mParam, responseListener, errorListener), "GetRecommentListTask");
    }
}
