/*
 * Posts a child comment under a topic and returns the created comment as a CommentParcel, showing
 * a progress indicator while the request is in flight. exceute shows the progress, wires both
 * listeners to a MyVolleyRequest for the child-comment create URL and queues it under tag.
 * getResult hides the progress, then either parses the "comment" member of the result or handles
 * the failure. A not-logged-in code clears local user info and opens login, any other code shows a
 * failure toast, and both paths report codeMsg through onResponseFail.
 */
package com.braneren.rrmj.society.network.task;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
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
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.Map;

import org.json.JSONObject;

public class SendTopicCommentTask implements IVolleyTask {
	private Map<String, String> mParam;
	private BaseActivity mActivity;
	private IVolleyCallBack mCallBack;
	private String tag;
	private Handler mHandler;

	public SendTopicCommentTask(BaseActivity context, Handler handler, String volley_tag, IVolleyCallBack callBack, Map<String, String> param) {
		this.mActivity = context;
		this.tag = volley_tag;
		this.mCallBack = callBack;
		this.mParam = param;
		this.mHandler = handler;
	}


	public SendTopicCommentTask setParam(Map<String, String> param) {
		this.mParam = param;
		return this;
	}


	@Override
	public void exceute() {
		// mActivity has the static type BaseActivity, so this only guards against null.
		if (mActivity instanceof BaseActivity) {
			mActivity.showProgress(true, "评论上传中...");
		}

		VolleyResponseListener mVolleyResponseListener = new VolleyResponseListener(mActivity) {

			@Override
			public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
				if (mActivity instanceof BaseActivity) {
					// Done before the success check so the indicator is hidden for both outcomes.
					mActivity.showProgress(false);
				}
				if (isSuccess) {// 成功
					ToastUtils.showShort(mActivity, "评论成功了");
					if (mCallBack != null) {
						// A fresh Gson maps the "comment" object onto CommentParcel; if that
						// member is absent, getAsJsonObject returns null and the callback gets
						// null.
						mCallBack.onResponseSuccess(new Gson().fromJson(result.getAsJsonObject("comment"), CommentParcel.class));
					}
				} else {
					if (getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {// 用户未登录
						UserInfoConfig.getInstance().clearLocalUserInfo();
						ActivityUtils.goLoginActivityAndToast(mActivity);
					} else {
						ToastUtils.showShort(mActivity, "评论失败");
					}
					// Runs after either failure branch, so the caller is told of every failure
					// code.
					if (mCallBack != null) {
						mCallBack.onResponseFail(codeMsg);
					}
				}
			}

		};
		VolleyErrorListener mVolleyErrorListener = new VolleyErrorListener(mActivity, mHandler) {

			@Override
			public void onErrorCallback(VolleyError error) {
				// The base handling runs before the callback sees the VolleyError.
				super.onErrorCallback(error);
				if (mCallBack != null) {
					mCallBack.onResponseError(error);
				}
			}
		};

		Request<JSONObject> request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getTopicCreateChildCommentURL(),
				mParam, mVolleyResponseListener, mVolleyErrorListener);

		CApplication.getInstance().addToRequestQueue(request, tag);
	}
}
