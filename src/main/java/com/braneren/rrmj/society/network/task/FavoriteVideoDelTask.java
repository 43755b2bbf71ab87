/*
 * Sends a POST request that removes a favorite through the delete-season URL and maps the reply to
 * a toast and at most one callback. exceute reads the activity, handler, tag, callback and
 * parameters stored by the constructor or setParam, builds a response listener and an error
 * listener, and queues the request. A success, or the not-favorited code, reaches
 * onResponseSuccess, and only a real success shows a toast. A not-logged-in reply clears local
 * user info and opens login without a callback. Other codes reach onResponseFail, and transport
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
 * 取消收藏影视剧任务
 */
public class FavoriteVideoDelTask implements IVolleyTask {

	private BaseActivity mActivity;
	private Handler mHandler;
	/**
	 * Optional; each call on it is null-checked.
	 */
	private IVolleyCallBack mCallBack;
	private String tag;
	private Map<String, String> mParam;

	public FavoriteVideoDelTask(BaseActivity context, Handler handler,
			String volley_tag, IVolleyCallBack callBack,
			Map<String, String> param) {
		mActivity = context;
		tag = volley_tag;
		mCallBack = callBack;
		mParam = param;
		mHandler = handler;
	}

	/**
	 * Replaces the parameters the next exceute sends, and returns this.
	 */
	public FavoriteVideoDelTask setParam(Map<String, String> param) {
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
					// code stores the error code for the not-favorited comparison.
					int code = getErrCode();
					// If not logged in, stored user info is cleared and login opens; the caller
					// receives no callback.
					if (getErrCode() ==StatuErrorEnum.USER_NO_LOGIN.getCode()) {
						UserInfoConfig.getInstance().clearLocalUserInfo();
						ActivityUtils.goLoginActivityAndToast(mActivity);
					} else if (code ==StatuErrorEnum.USER_NO_FAVORITE.getCode()) {// 已经取消过
						// A not-favorited reply means the favorite is already gone, so it is
						// reported as success without a toast.
						if (mCallBack != null) {
							mCallBack.onResponseSuccess(result);
						}
					} else {
						// Other codes are failures, with the server message forwarded to the
						// caller.
						ToastUtils.showShort(mActivity, "取消失败");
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
				// Runs the base error handling, then notifies the caller.
				super.onErrorCallback(error);
				if (mCallBack != null) {
					mCallBack.onResponseError(error);
				}
			}
		};
		// Built anew on each exceute from the current mParam, so repeated calls send repeated
		// requests.
		Request<JSONObject> request = new MyVolleyRequest(mActivity,
				Request.Method.POST, RrmjApiURLConstant.getUserDelFavoSeasonURL(),
				mParam, mVolleyResponseListener, mVolleyErrorListener);
		CApplication.getInstance().addToRequestQueue(request, tag);
	}
}
