/*
 * Posts a child reply to an article. exceute shows a progress dialog, builds a POST
 * MyVolleyRequest from mParam for the child-reply URL and adds it to the application request queue
 * under tag. The response listener closes the dialog and, on success, shows a toast and passes the
 * raw JsonObject to the callback; on failure it passes the code message to onResponseFail.
 * Transport errors go to the base error handling first and then to onResponseError. The callback
 * may be null, and setParam must be called before exceute to change what is sent.
 */
package com.braneren.rrmj.society.network.task;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.network.task.base.IVolleyTask;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 通用回复
 * 
 */
public class ActicleReplyChildTask implements IVolleyTask {

	private String tag;

	private IVolleyCallBack mCallBack;

	private BaseActivity mActivity;
	private Map<String, String> mParam;

	private Handler mHandler;

	public ActicleReplyChildTask(BaseActivity context, Handler handler, String volley_tag, IVolleyCallBack callBack, Map<String, String> param) {
		this.mActivity = context;
		this.tag = volley_tag;
		this.mCallBack = callBack;
		this.mParam = param;
		this.mHandler = handler;
	}

	public ActicleReplyChildTask setParam(Map<String, String> param) {
		this.mParam = param;
		return this;
	}

	@Override
	public void exceute() {
		// The field is typed BaseActivity, so this check is false only when mActivity is null, and
		// then no dialog is shown.
		if (mActivity instanceof BaseActivity) {
			mActivity.showProgress(true, "评论中...");
		}
		VolleyResponseListener mVolleyResponseListener = new VolleyResponseListener(mActivity) {
			@Override
			public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
				// 默认取消请求中的进度框
				if (mActivity instanceof BaseActivity) {
					mActivity.showProgress(false);
				}
				if (isSuccess) {
					ToastUtils.showShort(mActivity, "评论成功");
					if (null != mCallBack) {
						mCallBack.onResponseSuccess(result);
					}
				} else {
					if (null != mCallBack) {
						mCallBack.onResponseFail(codeMsg);
					}
				}
			}
		};
		VolleyErrorListener mVolleyErrorListener = new VolleyErrorListener(mActivity, mHandler) {
			@Override
			public void onErrorCallback(VolleyError error) {
				// The base listener runs its own handling with the shared Handler before the
				// caller is told.
				super.onErrorCallback(error);
				if (mCallBack != null) {
					mCallBack.onResponseError(error);
				}
			}
		};

		// The parameter map is read when the request is built, so later changes through setParam
		// do not affect a request already queued.
		Request<JSONObject> request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getArticleCreateChildReplyURL(),
				mParam, mVolleyResponseListener, mVolleyErrorListener);

		CApplication.getInstance().addToRequestQueue(request, tag);
	}
}
