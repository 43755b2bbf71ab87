/*
 * Posts a new comment, shows a progress indicator while the request runs and hands the created
 * comment back as a CommentParcel. exceute shows the progress, builds both listeners and queues a
 * MyVolleyRequest to the comment-create URL under tag. getResult hides the progress first on every
 * answer from the server. On success the "comment" member of the result is parsed with Gson. On
 * failure a not-logged-in code clears local user info and opens login, any other code shows a
 * failure toast, and both paths then call onResponseFail with codeMsg.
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

public class SendCommentVolleyTask implements IVolleyTask {
	private Map<String, String> mParam;
	private BaseActivity mActivity;
	private IVolleyCallBack mCallBack;
	private String tag;
	private Handler mHandler;

	public SendCommentVolleyTask(BaseActivity context, Handler handler, String volley_tag, IVolleyCallBack callBack, Map<String, String> param) {
		this.mActivity = context;
		this.tag = volley_tag;
		this.mCallBack = callBack;
		this.mParam = param;
		this.mHandler = handler;
	}


	public SendCommentVolleyTask setParam(Map<String, String> param) {
		this.mParam = param;
		return this;
	}


	@Override
	public void exceute() {
		// mActivity is declared as BaseActivity, so this test is false only when it is null.
		if (mActivity instanceof BaseActivity) {
			mActivity.showProgress(true, "评论上传中...");
		}

		VolleyResponseListener mVolleyResponseListener = new VolleyResponseListener(mActivity) {

			@Override
			public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
				if (mActivity instanceof BaseActivity) {
					// Hidden before branching so the indicator is gone whichever way the answer
					// goes.
					mActivity.showProgress(false);
				}
				if (isSuccess) {// 成功
					ToastUtils.showShort(mActivity, "评论成功了");
					if (mCallBack != null) {
						// getAsJsonObject returns null when the result has no "comment" member,
						// and Gson then yields null, so the callback can receive null.
						mCallBack.onResponseSuccess(new Gson().fromJson(result.getAsJsonObject("comment"), CommentParcel.class));
					}
				} else {// 失败
					if (getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {
						UserInfoConfig.getInstance().clearLocalUserInfo();
						ActivityUtils.goLoginActivityAndToast(mActivity);
					} else {
						ToastUtils.showShort(mActivity, "评论失败");
					}
					// The not-logged-in case also reaches onResponseFail, so the caller hears back
					// on every failure code.
					if (mCallBack != null) {
						mCallBack.onResponseFail(codeMsg);
					}
				}
			}
		};

		VolleyErrorListener mVolleyErrorListener = new VolleyErrorListener(mActivity, mHandler) {

			@Override
			public void onErrorCallback(VolleyError error) {
				// The base error handling runs first, then the raw VolleyError goes to the
				// callback.
				super.onErrorCallback(error);
				if (mCallBack != null) {
					mCallBack.onResponseError(error);
				}
			}
		};

		Request<JSONObject> request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getCommentCreateURL(), mParam, mVolleyResponseListener, mVolleyErrorListener);

		CApplication.getInstance().addToRequestQueue(request, tag);
	}

}
