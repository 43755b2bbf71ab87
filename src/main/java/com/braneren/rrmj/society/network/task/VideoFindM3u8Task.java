/*
 * Fetches a video's play address by POSTing the parameter map to the play-address endpoint and
 * wrapping the reply's "m3u8" object in a new TVPlayParcel. When that m3u8's quality is "QQ" or
 * "leshi" (any letter case), its url field is Base64-decoded into JSON and parsed as a
 * VideoThreeParcel. A follow-up VideoFindQQTask or VideoFindLeshiTask is then started with the
 * same callback, and this task reports nothing itself. For any other quality, the parcel goes
 * straight to onResponseSuccess. A non-success reply goes to onResponseFail and a Volley error
 * goes to onResponseError; setURL must come before exceute to change the endpoint.
 */
package com.braneren.rrmj.society.network.task;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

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
import com.braneren.rrmj.society.parcel.M3u8Parcel;
import com.braneren.rrmj.society.parcel.TVPlayParcel;
import com.braneren.rrmj.society.parcel.VideoThreeParcel;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONObject;

/**
 * @name 播放地址接口
 */
public class VideoFindM3u8Task implements IVolleyTask {
    private Context mContext;
    /**
     * Optional: null when the handler-less constructor is used; it picks the error-listener
     * constructor and is handed on to the follow-up tasks.
     */
    private Handler mHandler;

    /**
     * Volley request tag; follow-up tasks reuse it with "_QQ" or "_leshi" appended, so their
     * requests carry a distinct tag.
     */
    private String tag;
    private IVolleyCallBack mCallBack;
    /**
     * Default endpoint; it is read only when exceute builds the request, so setURL must be called
     * first to take effect.
     */
    private String mUrl = RrmjApiURLConstant.getVideoFindM3u8URL();
    /**
     * Form parameters passed unchanged to MyVolleyRequest as the POST body.
     */
    private Map<String, String> mParam;

    public VideoFindM3u8Task(Context context, Handler handler,String volley_tag, IVolleyCallBack callBack, Map<String, String> param) {
        mContext = context;
        tag = volley_tag;
        mCallBack = callBack;
        mHandler = handler;
        mParam = param;
    }

    /**
     * Leaves mHandler null, so exceute uses the single-argument VolleyErrorListener and follow-up
     * tasks receive a null handler.
     */
    public VideoFindM3u8Task(Context context, String volley_tag, IVolleyCallBack callBack, Map<String, String> param) {
        mContext = context;
        tag = volley_tag;
        mCallBack = callBack;
        mParam = param;
    }

    /**
     * Returns this so it can be chained before exceute.
     */
    public VideoFindM3u8Task setURL(String url) {
        mUrl = url;
        return this;
    }

    @Override
    public void exceute() {
        VolleyResponseListener mVolleyResponseListener = new VolleyResponseListener(mContext) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {

                if (isSuccess) {

                    // Expects the reply to carry an "m3u8" JSON object; Gson maps its fields onto
                    // M3u8Parcel.
                    M3u8Parcel mTemp = new Gson().fromJson(result.get("m3u8").getAsJsonObject(), M3u8Parcel.class);

                    Log.v("MyMessage", "1--->" + mTemp.toString());

                    // A fresh parcel is built for every reply; it holds only the current m3u8.
                    TVPlayParcel tvPlayParcel = new TVPlayParcel();
                    tvPlayParcel.setCurrentM3u8Parcel(mTemp);

                    // Only these two qualities need a second resolution step; for example "qq" or
                    // "LeShi" also match because of equalsIgnoreCase.
                    if (mTemp != null && !TextUtils.isEmpty(mTemp.getCurrentQuality())
                            && (mTemp.getCurrentQuality().equalsIgnoreCase("QQ") || mTemp.getCurrentQuality().equalsIgnoreCase("leshi"))) {

                            // For these qualities the url field holds Base64 text of a JSON
                            // document, not a playable address.
                            byte[] data = Base64.decode(mTemp.getUrl(), Base64.DEFAULT);
                            try {
                                // The catch below is required because this String constructor
                                // declares UnsupportedEncodingException for the charset name.
                                String jsonStr = new String(data, "UTF-8");

                                Log.v("MyMessage", "2--->" + jsonStr);

                                VideoThreeParcel video = new Gson().fromJson(jsonStr, VideoThreeParcel.class);

                                Log.v("MyMessage", "3--->" + video.toString());

                                //qq解析
                                if (mTemp.getCurrentQuality().equalsIgnoreCase("QQ")) {
                                    // The first entry of getV() supplies the URL (its c value)
                                    // that the QQ task requests; the parcel and decoded video go
                                    // along so that task can fill in the final address.
                                    new VideoFindQQTask(mContext, mHandler, tag + "_QQ", mCallBack, video.getV()[0].getC())
                                            .setTvPlay(tvPlayParcel)
                                            .setVideoThreeParcel(video).exceute();
                                }

                                //leshi解析
                                if (mTemp.getCurrentQuality().equalsIgnoreCase("leshi")) {
                                    // Same hand-off for leshi, with the first entry's c value as
                                    // the request URL and the tag suffixed "_leshi".
                                    new VideoFindLeshiTask(mContext, mHandler, tag + "_leshi", mCallBack, video.getV()[0].getC())
                                            .setTvPlay(tvPlayParcel)
                                            .setVideoThreeParcel(video).exceute();
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                    } else {
                        // Any other quality keeps the server url as-is and completes here.
                        if (mCallBack != null) {
                            mCallBack.onResponseSuccess(tvPlayParcel);
                        }
                    }
                } else {
                    // A non-success reply reports the server's codeMsg.
                    mCallBack.onResponseFail(codeMsg);
                }
            }
        };
        VolleyErrorListener mVolleyErrorListener ;
        // With a handler, the two-argument VolleyErrorListener constructor is used; otherwise the
        // context-only one.
        if(mHandler!=null){
            mVolleyErrorListener = new VolleyErrorListener(mContext,mHandler) {
                @Override
                public void onErrorCallback(VolleyError error) {
                    // Base error handling runs before the caller is notified.
                    super.onErrorCallback(error);
                    if (mCallBack != null) {
                        mCallBack.onResponseError(error);
                    }
                }
            };
        }else {
            mVolleyErrorListener  = new VolleyErrorListener(mContext) {
                @Override
                public void onErrorCallback(VolleyError error) {
                    super.onErrorCallback(error);
                    if (mCallBack != null) {
                        mCallBack.onResponseError(error);
                    }
                }
            };
        }
        Request<JSONObject> request = new MyVolleyRequest(mContext, Request.Method.POST, mUrl, mParam, mVolleyResponseListener, mVolleyErrorListener);
        // Queued on the application-wide request queue under tag.
        CApplication.getInstance().addToRequestQueue(request, tag);
    }
}
