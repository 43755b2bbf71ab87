/*
 * Removes an article from the user's favourites with a POST to the delete-favourite URL, showing
 * no progress dialog. The response listener branches on the outcome. On success it shows a toast
 * and passes the result to the callback. For the not-logged-in code 2000, it clears local user
 * info and opens the login screen without calling any callback. For the not-favourited code 1113,
 * it reports success with no toast, so repeating the removal is harmless. Any other code shows a
 * failure toast and goes to onResponseFail, and transport errors reach onResponseError after the
 * base handling.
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
 * 取消收藏帖子
 * 
 */
public class FavoriteArticleDelTask implements IVolleyTask {

	private String tag;

	private IVolleyCallBack mCallBack;

	private BaseActivity mActivity;
	private Map<String, String> mParam;
	private Handler mHandler;

	public FavoriteArticleDelTask(BaseActivity context, Handler handler, String volley_tag, IVolleyCallBack callBack, Map<String, String> param) {
		this.mActivity = context;
		this.tag = volley_tag;
		this.mCallBack = callBack;
		this.mParam = param;
		this.mHandler = handler;
	}

	public FavoriteArticleDelTask setParam(Map<String, String> param) {
		this.mParam = param;
		return this;
	}

	@Override
	public void exceute() {
		VolleyResponseListener mVolleyResponseListener = new VolleyResponseListener(mActivity) {
			@Override
			public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
				if (isSuccess) {
					ToastUtils.showShort(mActivity, "成功取消收藏");

					if (null != mCallBack) {
						mCallBack.onResponseSuccess(result);
					}
				} else if (getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {
					// 用户未登录 清除本地信息
					UserInfoConfig.getInstance().clearLocalUserInfo();
					// 去登陆 页,并提示
					ActivityUtils.goLoginActivityAndToast(mActivity);
				} else if (getErrCode() == StatuErrorEnum.USER_NO_FAVORITE.getCode()) {
					// 未收藏时按取消成功处理

					if (null != mCallBack) {
						// This branch passes the response to the same success callback as a real
						// removal, so callers cannot tell the two apart.
						mCallBack.onResponseSuccess(result);
					}
				} else {
					// Reached for every code other than success, 2000 and 1113; for example, code
					// 2 shows this toast and goes to onResponseFail.
					ToastUtils.showShort(mActivity, "操作失败");
					if (null != mCallBack) {
						mCallBack.onResponseFail(codeMsg);
					}
				}
			}
		};
		VolleyErrorListener mVolleyErrorListener = new VolleyErrorListener(mActivity, mHandler) {
			@Override
			public void onErrorCallback(VolleyError error) {
				super.onErrorCallback(error);
				if (mCallBack != null) {
					mCallBack.onResponseError(error);
				}
			}
		};

		Request<JSONObject> request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getUserDelFavoriteArticleURL(), mParam,
				mVolleyResponseListener, mVolleyErrorListener);

		// The request joins the application queue under the caller's tag, and the listeners above
		// run when it completes.
		CApplication.getInstance().addToRequestQueue(request, tag);
	}
}
