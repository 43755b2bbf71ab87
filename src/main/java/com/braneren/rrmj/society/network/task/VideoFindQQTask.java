/*
 * Resolves a QQ third-party play address. It POSTs to the URL the caller passes in, takes from the
 * response text the first token found between the video parcel's ts and te markers, and puts it
 * into the first entry's u template in place of "vvvkk123". The resulting address is written to
 * the TV parcel's current m3u8, and the parcel goes to onResponseSuccess. An empty response or no
 * match reports an Exception, and a Volley error is passed through. setVideoThreeParcel must be
 * called before exceute, because the response handler reads mVideo.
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

/**
 * @name 解析QQ第三方视频播放地址
 */
public class VideoFindQQTask implements IVolleyTask {
    private Context mContext;
    private Handler mHandler;

    private TVPlayParcel mTvPlayParcel;
    private VideoThreeParcel mVideo;
    private String tag;
    private IVolleyCallBack mCallBack;
    /**
     * Request target, supplied by the caller as the first entry's c value.
     */
    private String mUrl;

    public VideoFindQQTask(Context context, Handler handler, String volley_tag, IVolleyCallBack callBack, String url) {
        mContext = context;
        tag = volley_tag;
        mCallBack = callBack;
        mHandler = handler;
        mUrl = url;
    }

    /**
     * Source of the ts/te markers and the u template; returns this for chaining.
     */
    public VideoFindQQTask setVideoThreeParcel(VideoThreeParcel videoThreeParcel) {
        mVideo = videoThreeParcel;
        return this;
    }

    /**
     * When set, its current m3u8 must exist, since the resolved address is written into it.
     */
    public VideoFindQQTask setTvPlay(TVPlayParcel playParcel) {
        mTvPlayParcel = playParcel;
        return this;
    }

    @Override
    public void exceute() {
        // POST with no body parameters; the response is handled as plain text.
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, mUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    Log.v("MyMessage", "4 1--->" + response);

                    // Extracts candidates between the markers; only the first is used.
                    List<String> list = VideoFindQQTask.match(mVideo.getTs(), mVideo.getTe(), response);

                    if (list != null && list.size() > 0) {
                        String urlParam = list.get(0);
                        Log.v("MyMessage", "4 2--->" + mVideo.getV()[0].getU());
                        mVideo.getV()[0].getU().replace("vvvkk123",urlParam);
                        Log.v("MyMessage", "5--->" + mVideo.getV()[0].getU().replace("vvvkk123",urlParam));
                        if(mTvPlayParcel != null){
                            mTvPlayParcel.getCurrentM3u8Parcel().setUrl(mVideo.getV()[0].getU().replace("vvvkk123",urlParam));
                        }
                        if (mCallBack != null) {
                            // The callback receives mTvPlayParcel, which is null if setTvPlay was
                            // never called.
                            mCallBack.onResponseSuccess(mTvPlayParcel);
                        }
                    }else {
                        if (mCallBack != null) {
                            mCallBack.onResponseError(new Exception("第三方视频解析失败"));
                        }
                    }
                }else {
                    if (mCallBack != null) {
                        mCallBack.onResponseError(new Exception("第三方视频解析失败"));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mCallBack != null) {
                    mCallBack.onResponseError(error);
                }
            }
        });

        CApplication.getInstance().addToRequestQueue(mStringRequest, tag);
    }

    /**
     * begin and end are joined into the regex without escaping, so they act as pattern syntax; the
     * group captures word characters only. For example, begin "k=", end "&" on "x k=ab12& y"
     * yields ["ab12"].
     */
    public static List<String> match(String begin,String end,String s){
        List<String> results = new ArrayList<>();
        Pattern p = Pattern.compile(begin+"([\\w]*)"+end);
        Matcher m = p.matcher(s);
        // Collects each match's group in order and stops once a search reaches the end of the
        // input or finds nothing.
        while(!m.hitEnd() && m.find()) {
            results.add(m.group(1));
        }
        return results;
    }

}
