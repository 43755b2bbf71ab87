/*
 * Sends a POST request that removes an info item from the user's favorites and maps the reply to a
 * toast and at most one callback. exceute reads the fields set by the constructor or setParam,
 * wires a response listener and an error listener into a request for the delete-info URL, and
 * queues it under the given tag. A success, or the not-favorited error code, reaches
 * onResponseSuccess. A not-logged-in error clears local user info and opens login with no
 * callback. Other codes reach onResponseFail, and transport errors reach onResponseError.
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

public class FavoriteInfoDelTask implements IVolleyTask {

	private BaseActivity mActivity;
	private Handler mHandler;
	private String tag;
	/**
	 * May be null; each use is guarded.
	 */
	private IVolleyCallBack mCallBack;
	private Map<String, String> mParam;

	public FavoriteInfoDelTask(BaseActivity context, Handler handler,
			String volley_tag, IVolleyCallBack callBack,
			Map<String, String> param) {
		mActivity = context;
		tag = volley_tag;
		mCallBack = callBack;
		mParam = param;
		mHandler = handler;
	}

	/**
	 * Replaces the parameters the next exceute sends, and returns this for chaining.
	 */
	public FavoriteInfoDelTask setParam(Map<String, String> param) {
		mParam = param;
		return this;
	}

	@Override
	public void exceute() {
		VolleyResponseListener mVolleyResponseListener = new VolleyResponseListener(
				mActivity) {
			@Override
			public void getResult(boolean isSuccess,String codeMsg,
                                  JsonObject result) {
				if (isSuccess) {
					ToastUtils.showShort(mActivity, "成功取消收藏");
					if (mCallBack != null) {
						mCallBack.onResponseSuccess(result);
					}
				} else {
					// When not logged in, stored user info is cleared and login opens; the
					// caller's callback is not invoked.
					if (getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {
						UserInfoConfig.getInstance().clearLocalUserInfo();
						ActivityUtils.goLoginActivityAndToast(mActivity);
					} else if (getErrCode() == StatuErrorEnum.USER_NO_FAVORITE.getCode()) {
						// A not-favorited code means the item is already absent, which is the goal
						// here, so it counts as success but shows no toast.
						if (mCallBack != null) {
							mCallBack.onResponseSuccess(result);
						}
					} else {
						// Every other error code shows the failure toast and hands the server
						// message to the caller.
						ToastUtils.showShort(mActivity, "操作失败");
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
				// The base listener handles the error first, then the caller hears of it.
				super.onErrorCallback(error);
				if (mCallBack != null) {
					mCallBack.onResponseError(error);
				}
			}
		};
		// Built fresh on each exceute from the current mParam.
		Request<JSONObject> request = new MyVolleyRequest(mActivity,
				Request.Method.POST, RrmjApiURLConstant.getUserDelFavoInfoURL(),
				mParam, mVolleyResponseListener, mVolleyErrorListener);
		CApplication.getInstance().addToRequestQueue(request, tag);
	}
}
