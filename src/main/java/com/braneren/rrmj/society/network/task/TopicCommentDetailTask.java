/*
 * Fetches one topic comment together with its topic and returns them as a single
 * TopicCommentParcel. exceute shows a progress indicator, builds the listeners, and queues a POST
 * to the topic-comment-detail URL with mParam under tag. getResult hides the progress first. On
 * success it parses the "comment" and "topic" members separately with Gson and links the topic
 * into the comment. Any failure code goes straight to onResponseFail, with no login handling, and
 * transport errors reach onResponseError after the base handling.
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
import com.braneren.rrmj.society.parcel.TopicCommentParcel;
import com.braneren.rrmj.society.parcel.TopicParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;

import java.util.Map;

import org.json.JSONObject;

public class TopicCommentDetailTask implements IVolleyTask {
	private Map<String, String> mParam;
	private BaseActivity mActivity;
	private IVolleyCallBack mCallBack;
	private String tag;
	private Handler mHandler;

	public TopicCommentDetailTask(BaseActivity context, Handler handler, String volley_tag, IVolleyCallBack callBack, Map<String, String> param) {
		this.mActivity = context;
		this.tag = volley_tag;
		this.mCallBack = callBack;
		this.mParam = param;
		this.mHandler = handler;
	}


	public TopicCommentDetailTask setParam(Map<String, String> param) {
		this.mParam = param;
		return this;
	}


	@Override
	public void exceute() {
		// mActivity is typed as BaseActivity, so this only skips the call when it is null.
		if (mActivity instanceof BaseActivity) {
			mActivity.showProgress(true, "获取评论详情...");
		}

		VolleyResponseListener mVolleyResponseListener = new VolleyResponseListener(mActivity) {

			@Override
			public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
				if (mActivity instanceof BaseActivity) {
					mActivity.showProgress(false);
				}
				if (isSuccess) {// 成功
					// The result must carry "comment" and "topic" as JSON objects; the two are
					// parsed separately and joined below.
					TopicCommentParcel mTemp = new Gson().fromJson(result.get("comment").getAsJsonObject(), TopicCommentParcel.class);
					TopicParcel mTopic = new Gson().fromJson(result.get("topic").getAsJsonObject(), TopicParcel.class);
					if (mTopic != null) {//评论需要对应的帖子信息
						// Attaching the topic lets the callback receive one object that carries
						// both the comment and its topic.
						mTemp.setTopicParcel(mTopic);//设置对应的帖子
					}
					if (mCallBack != null) {
						mCallBack.onResponseSuccess(mTemp);
					}
				} else {// 失败
					// Unlike the sending tasks, a not-logged-in code gets no special handling here
					// and is passed on like any other failure.
					if (mCallBack != null) {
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

		Request<JSONObject> request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getTopicCommentDetailURL(),
				mParam, mVolleyResponseListener, mVolleyErrorListener);

		CApplication.getInstance().addToRequestQueue(request, tag);
	}
}
