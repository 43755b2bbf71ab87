/*
 * Sends a like as a POST and maps the reply onto the callback, in the same shape as the favorite
 * task but with no toasts. The target URL starts as the add-like endpoint and can be swapped with
 * setUrl. Both setters return this and must run before exceute, since the request is built from
 * the fields at that moment. A repeat-like code is passed on as success, a not-logged-in code
 * clears local user info and opens login without calling mCallBack, and any other code goes to
 * onResponseFail.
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

import java.util.Map;

import org.json.JSONObject;

public class LikeTask implements IVolleyTask {
	/**
	 * Read only inside exceute, so a setUrl call changes the target of the next run and not of a
	 * request already queued.
	 */
	private String mUrl = RrmjApiURLConstant.getActiveAddLikeURL();
	private Map<String, String> mParam;
	private BaseActivity mActivity;
	private IVolleyCallBack mCallBack;
	private String tag;
	private Handler mHandler;

	public LikeTask(BaseActivity context, Handler handler, String volley_tag, IVolleyCallBack callBack, Map<String, String> param) {
		this.mActivity = context;
		this.tag = volley_tag;
		this.mCallBack = callBack;
		this.mParam = param;
		this.mHandler = handler;
	}

	public LikeTask setParam(Map<String, String> param) {
		this.mParam = param;
		return this;
	}

	public LikeTask setUrl(String url) {
		this.mUrl = url;
		return this;
	}

	@Override
	public void exceute() {
		VolleyResponseListener mVolleyResponseListener = new VolleyResponseListener(mActivity) {

			@Override
			public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
				if (isSuccess) {// 成功
					if (mCallBack != null) {
						mCallBack.onResponseSuccess(result);
					}
				} else {
					// No callback is made here, so the caller is never told that this request
					// ended.
					if (getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {// 用户未登录
						UserInfoConfig.getInstance().clearLocalUserInfo();
						ActivityUtils.goLoginActivityAndToast(mActivity);
					} else if (getErrCode() == StatuErrorEnum.LIKE_DOUBLE.getCode()) {// 不能重复赞
						if (mCallBack != null) {
							mCallBack.onResponseSuccess(result);
						}
					} else {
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
				// Transport failures come here instead of getResult; the base handling runs before
				// the callback is told.
				super.onErrorCallback(error);
				if (mCallBack != null) {
					mCallBack.onResponseError(error);
				}
			}
		};

		Request<JSONObject> request = new MyVolleyRequest(mActivity, Request.Method.POST, mUrl, mParam, mVolleyResponseListener, mVolleyErrorListener);

		CApplication.getInstance().addToRequestQueue(request, tag);
	}
}
