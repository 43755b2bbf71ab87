/*
 * Sends a POST request that adds a report to the user's favorites and turns the reply into a toast
 * and at most one callback. exceute reads what the constructor or setParam stored, creates a
 * response listener and an error listener, and queues a request for the add-report URL under the
 * caller's tag. A success shows a toast and calls onResponseSuccess. The already-favorited code
 * calls onResponseSuccess without a toast. Not-logged-in clears local user info and opens login
 * with no callback, other codes call onResponseFail, and transport errors call onResponseError.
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

public class FavoriteReportTask implements IVolleyTask {

	private BaseActivity mActivity;
	private Handler mHandler;
	/**
	 * May be null; calls on it are guarded.
	 */
	private IVolleyCallBack mCallBack;
	private String tag;
	private Map<String, String> mParam;

	public FavoriteReportTask(BaseActivity context, Handler handler,
			String volley_tag, IVolleyCallBack callBack,
			Map<String, String> param) {
		mActivity = context;
		tag = volley_tag;
		mCallBack = callBack;
		mParam = param;
		mHandler = handler;
	}

	/**
	 * Sets the map for the next exceute and returns this for chaining.
	 */
	public FavoriteReportTask setParam(Map<String, String> param) {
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
					ToastUtils.showShort(mActivity, "收藏成功");
					if (mCallBack != null) {
						mCallBack.onResponseSuccess(result);
					}
				} else {
					// code keeps the error code for the already-favorited check.
					int code = getErrCode();
					// Not logged in: the local user record is cleared and login opens, and no
					// callback runs.
					if (getErrCode() ==StatuErrorEnum.USER_NO_LOGIN.getCode()) {
						UserInfoConfig.getInstance().clearLocalUserInfo();
						ActivityUtils.goLoginActivityAndToast(mActivity);
					} else if (code ==StatuErrorEnum.USER_ADDED_FAVORITE.getCode()) {
						// 已收藏过
						if (mCallBack != null) {
							// Already favorited leaves the report in the wanted state, so the
							// caller sees success, though no toast is shown.
							mCallBack.onResponseSuccess(result);
						}
					} else {
						// All other codes show the failure toast and pass the server message on.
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
				// Base error handling comes first, then onResponseError.
				super.onErrorCallback(error);
				if (mCallBack != null) {
					mCallBack.onResponseError(error);
				}
			}
		};
		// A new request per exceute, carrying mParam as it is at that time.
		Request<JSONObject> request = new MyVolleyRequest(mActivity,
				Request.Method.POST,
				RrmjApiURLConstant.getUserAddFavoReportURL(), mParam,
				mVolleyResponseListener, mVolleyErrorListener);
		CApplication.getInstance().addToRequestQueue(request, tag);
	}
}
