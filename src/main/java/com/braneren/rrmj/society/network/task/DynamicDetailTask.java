/*
 * Fetches the details of a dynamic post with a POST to the active-detail URL, using the params
 * map. While the request runs, a progress dialog is shown. A successful response has its "active"
 * object turned into an ActiveParcel with Gson, and that parcel, not the raw JSON, goes to
 * onResponseSuccess. A failure code message goes to onResponseFail, and a transport error goes
 * through the base listener to onResponseError. The fields are public, so callers can change the
 * activity, handler, tag or params between construction and exceute.
 */
package com.braneren.rrmj.society.network.task;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.network.task.base.IVolleyTask;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.ActiveParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;

import java.util.Map;

import org.json.JSONObject;

/**
 * 动态详情获取
 * 
 */
public class DynamicDetailTask implements IVolleyTask {

	public String tag;

	IVolleyCallBack mCallBack;

	public BaseActivity activity;
	public Map<String, String> params;

	public Handler handler;

	public DynamicDetailTask(BaseActivity context, Handler handler, String volley_tag, IVolleyCallBack callBack, Map<String, String> param) {
		this.activity = context;
		this.tag = volley_tag;
		this.mCallBack = callBack;
		this.params = param;
		this.handler = handler;
	}

	public DynamicDetailTask setParam(Map<String, String> param) {
		this.params = param;
		return this;
	}

	@Override
	public void exceute() {
		if (activity instanceof BaseActivity) {
			// Skipped only when activity is null, since the field is declared as BaseActivity.
			activity.showProgress(true, "获取动态详情...");
		}

		VolleyResponseListener mVolleyResponseListener = new VolleyResponseListener(activity) {
			@Override
			public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
				// 默认取消请求中的进度框
				if (activity instanceof BaseActivity) {
					activity.showProgress(false);
				}
				if (isSuccess) {
					// Requires the result to contain an "active" object; if the key is missing,
					// get returns null and this line throws inside the listener before any
					// callback runs.
					ActiveParcel mTemp = new Gson().fromJson(result.get("active").getAsJsonObject(), ActiveParcel.class);
					if (null != mCallBack) {
						mCallBack.onResponseSuccess(mTemp);
					}
				} else {
					if (null != mCallBack) {
						mCallBack.onResponseFail(codeMsg);
					}
				}
			}
		};
		VolleyErrorListener mVolleyErrorListener = new VolleyErrorListener(activity, handler) {
			@Override
			public void onErrorCallback(VolleyError error) {
				// Base error handling runs first, then the optional callback receives the
				// VolleyError.
				super.onErrorCallback(error);
				if (mCallBack != null) {
					mCallBack.onResponseError(error);
				}
			}
		};

		Request<JSONObject> request = new MyVolleyRequest(activity, Request.Method.POST, RrmjApiURLConstant.getActiveDetailURL(), params,
				mVolleyResponseListener, mVolleyErrorListener);

		CApplication.getInstance().addToRequestQueue(request, tag);
	}
}
