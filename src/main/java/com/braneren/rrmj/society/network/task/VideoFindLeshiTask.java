/*
 * Fetches a page from mUrl with a plain Volley StringRequest and cuts a stream address out of the
 * body, using the begin and end markers held in the VideoThreeParcel. setVideoThreeParcel must be
 * called before exceute, because its getters are read when the response arrives. setTvPlay is
 * optional. The first match, with escaped slashes undone, becomes the URL of the current M3u8
 * parcel, and the TVPlayParcel goes to onResponseSuccess. An empty body or no match produces
 * onResponseError with an Exception. This task uses neither MyVolleyRequest nor
 * VolleyErrorListener, so only mCallBack reacts to failures.
 */
package com.braneren.rrmj.society.network.task;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.network.task.base.IVolleyTask;
import com.braneren.rrmj.society.parcel.TVPlayParcel;
import com.braneren.rrmj.society.parcel.VideoThreeParcel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoFindLeshiTask implements IVolleyTask {

	private IVolleyCallBack mCallBack;
	private Context mContext;
	private String tag;
	private Handler mHandler;
	private VideoThreeParcel mVideo;
	private String mUrl;
	private TVPlayParcel mTvPlayParcel;

	public VideoFindLeshiTask(Context context, Handler handler, String volley_tag, IVolleyCallBack callBack , String url) {
		this.mContext = context;
		this.tag = volley_tag;
		this.mCallBack = callBack;
		this.mHandler = handler;
		this.mUrl = url;
	}

	public VideoFindLeshiTask setVideoThreeParcel(VideoThreeParcel videoThreeParcel) {
		this.mVideo = videoThreeParcel;
		return this;
	}

	public VideoFindLeshiTask setTvPlay(TVPlayParcel playParcel) {
		this.mTvPlayParcel = playParcel;
		return this;
	}

	@Override
	public void exceute() {


		Request<String> mStringRequest = new StringRequest(Request.Method.POST, mUrl,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// TextUtils.isEmpty treats both null and "" as empty, and either one is
						// reported as an error.
						if (!TextUtils.isEmpty(response)) {
							// The markers come from getTs and getTe of the video; only the first
							// match is used below.
							List<String> matches = match(mVideo.getTs(), mVideo.getTe(), response);
							if (matches.isEmpty()) {
								if (mCallBack != null) {
									mCallBack.onResponseError(new Exception("第三方视频解析失败"));
								}
								return;
							}
							String urlParam = matches.get(0);
							Log.v("MyMessage", "4--->" + urlParam);
							Log.v("MyMessage", "5--->" + urlParam.replace("\\/", "/"));
							if (mTvPlayParcel != null ) {
								mTvPlayParcel.getCurrentM3u8Parcel().setUrl(urlParam.replace("\\/", "/"));
							}
							if (mCallBack != null) {
								// If setTvPlay was never called, success is reported with null and
								// the extracted URL is used only for logging.
								mCallBack.onResponseSuccess(mTvPlayParcel);
							}
						} else {
							if (mCallBack != null) {
								mCallBack.onResponseError(new Exception("第三方视频解析失败"));
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Transport errors go straight to the callback as the VolleyError, with no
						// shared error handling.
						if (mCallBack != null) {
							mCallBack.onResponseError(error);
						}
					}
				});


		CApplication.getInstance().addToRequestQueue(mStringRequest, tag);
	}


	/**
	 * @param begin 头字符串
	 * @param end   尾字符串
	 * @param s     要进行读取匹配的原字符串
	 * @return 匹配出来的字符串
	 */
	public static List<String> match(String begin, String end, String s) {
		List<String> results = new ArrayList<String>();
		// begin and end are joined into the pattern unquoted, so any regex metacharacters in them
		// keep their regex meaning. The captured group is the shortest run of characters on one
		// line up to end. For
		// example, with begin "a" and end "b", the string "xa12bya3b" yields ["12", "3"].
		Pattern p = Pattern.compile(begin + "(.*?)" + end);
		Matcher m = p.matcher(s);
		// hitEnd is checked before each find, so the loop stops after a search that reached the
		// end of the input; a match found by that search has already been added.
		while (!m.hitEnd() && m.find()) {
			results.add(m.group(1));
		}
		return results;
	}
}
