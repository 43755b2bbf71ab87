/*
 * Sends a POST that adds a season to the user's favorites and turns the server's answer into
 * callback calls. exceute builds a response listener and an error listener, wraps them with mParam
 * in a MyVolleyRequest and queues it under tag, so results arrive later through getResult or
 * onErrorCallback. A success shows a toast and passes the result on, and an already-favorited code
 * is passed on as success too. A not-logged-in code clears local user info and opens login without
 * calling mCallBack.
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

public class FavoriteVideoTask implements IVolleyTask {
	private Map<String, String> mParam;
	private BaseActivity mActivity;
	private IVolleyCallBack mCallBack;
	private String tag;
	private Handler mHandler;

	public FavoriteVideoTask(BaseActivity context, Handler handler, String volley_tag, IVolleyCallBack callBack, Map<String, String> param) {
		this.mActivity = context;
		this.tag = volley_tag;
		this.mCallBack = callBack;
		this.mParam = param;
		this.mHandler = handler;
	}


	/**
	 * Returns this so calls can be chained. It only has an effect before exceute, because the map
	 * is read when the request is built.
	 */
	public FavoriteVideoTask setParam(Map<String, String> param) {
		this.mParam = param;
		return this;
	}

	@Override
	public void exceute() {
		VolleyResponseListener mVolleyResponseListener = new VolleyResponseListener(mActivity) {

			@Override
			public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
				// Every branch checks mCallBack for null, so the task can run without a callback.
				if (isSuccess) {// 成功
					ToastUtils.showShort(mActivity, "收藏成功");
					if (mCallBack != null) {
						mCallBack.onResponseSuccess(result);
					}
				} else {
					// mCallBack gets no call in this branch, so a caller waiting on the callback
					// hears nothing after a login failure.
					if (getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {// 用户未登录
						UserInfoConfig.getInstance().clearLocalUserInfo();
						ActivityUtils.goLoginActivityAndToast(mActivity);
					} else if (getErrCode() == StatuErrorEnum.USER_ADDED_FAVORITE.getCode()) {// 已经收藏过了
						if (mCallBack != null) {
							mCallBack.onResponseSuccess(result);
						}
					} else {
						ToastUtils.showShort(mActivity, "收藏失败");
						if (mCallBack != null) {
							mCallBack.onResponseFail(codeMsg);
						}
					}
				}

			}

		};
		VolleyErrorListener mVolleyErrorListener = new VolleyErrorListener(mActivity,mHandler) {

			@Override
			public void onErrorCallback(VolleyError error) {
				// The base error handling runs first, then the callback receives the raw
				// VolleyError.
				super.onErrorCallback(error);
				if (mCallBack != null) {
					mCallBack.onResponseError(error);
				}
			}
		};

		Request<JSONObject> request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getUserAddFavoSeasonURL(), mParam, mVolleyResponseListener, mVolleyErrorListener);

		CApplication.getInstance().addToRequestQueue(request, tag);
	}
}
