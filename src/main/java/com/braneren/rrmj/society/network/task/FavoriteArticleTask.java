/*
 * Sends a POST request that adds an article to the user's favorites and turns the server reply
 * into a toast plus at most one callback. The constructor or setParam stores the activity,
 * handler, queue tag, callback and parameters, and exceute reads them to build a response
 * listener, an error listener and the request, then queues it. A success, or a failure carrying
 * the already-favorited code, reaches onResponseSuccess. A not-logged-in failure clears local user
 * info and opens login without any callback. Other failures reach onResponseFail, and transport
 * errors reach onResponseError.
 */
package com.braneren.rrmj.society.network.task;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.bean.StatuErrorEnum;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.network.task.base.IVolleyTask;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 收藏文章任务
 */
public class FavoriteArticleTask implements IVolleyTask {

    /**
     * Used for toasts, the login redirect and both listeners, and held as long as this task is
     * held.
     */
    private BaseActivity mActivity;
    private Handler mHandler;
    /**
     * May be null; every call on it is guarded, so without it the task only shows toasts.
     */
    private IVolleyCallBack mCallBack;
    private String tag;
    /**
     * Read when exceute runs, not at construction, so a setParam made before exceute decides what
     * is sent.
     */
    private Map<String, String> mParam;

    public FavoriteArticleTask(BaseActivity context, Handler handler,
                               String volley_tag, IVolleyCallBack callBack,
                               Map<String, String> param) {
        mActivity = context;
        tag = volley_tag;
        mCallBack = callBack;
        mParam = param;
        mHandler = handler;
    }

    /**
     * Returns this so a caller can write setParam(...).exceute(); a request that is already queued
     * keeps the map it was built with.
     */
    public FavoriteArticleTask setParam(Map<String, String> param) {
        mParam = param;
        return this;
    }

    @Override
    public void exceute() {
        VolleyResponseListener mVolleyResponseListener = new VolleyResponseListener(
                mActivity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                // The server marked the call successful, so the success toast and callback both
                // run.
                if (isSuccess) {
                    ToastUtils.showShort(mActivity, "收藏成功");
                    if (mCallBack != null) {
                        mCallBack.onResponseSuccess(result);
                    }
                } else {
                    // For a not-logged-in reply, local session data is dropped before going to
                    // login, and no callback fires, so a caller waiting on this task gets no
                    // result in this case.
                    if (getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {
                        UserInfoConfig.getInstance().clearLocalUserInfo();
                        ActivityUtils.goLoginActivityAndToast(mActivity);
                    } else if (getErrCode() == StatuErrorEnum.USER_ADDED_FAVORITE_ARTICLE.getCode()) {
                        // 已收藏过
                        ToastUtils.showShort(mActivity, "收藏成功");
                        // An already-favorited article is in the state the request aimed for, so
                        // it gets the same toast and success callback as a real success.
                        if (mCallBack != null) {
                            mCallBack.onResponseSuccess(result);
                        }
                    } else {
                        // Any other error code is a plain failure, and the server's message goes
                        // to the caller.
                        ToastUtils.showShort(mActivity, "收藏失败");
                        if (mCallBack != null) {
                            mCallBack.onResponseFail(codeMsg);
                        }
                    }
                }
            }
        };
        VolleyErrorListener mVolleyErrorListener = new VolleyErrorListener(
                mActivity, mHandler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                // The base error handling runs first, and only then is the caller told about the
                // transport failure.
                super.onErrorCallback(error);
                if (mCallBack != null) {
                    mCallBack.onResponseError(error);
                }
            }
        };
        // Each exceute builds a fresh request over the current mParam, so two calls send two
        // requests.
        Request<JSONObject> request = new MyVolleyRequest(mActivity,
                Request.Method.POST, RrmjApiURLConstant.getUserAddFavoriteArticleURL(),
                mParam, mVolleyResponseListener, mVolleyErrorListener);
        // The request is queued under tag, the string the caller passed in.
        CApplication.getInstance().addToRequestQueue(request, tag);
    }
}
