/*
 * Resolves an episode's play address, preferring a finished local download over the server's. When
 * the network is up, the parameter map is POSTed, and the reply's m3u8, episodeList and optional
 * account are stored on mTvPlayParcel. The caller's parcel is used when one was given, and a new
 * one otherwise. If getLocalPlayUrl finds a downloaded file for the "seasonId"/"episodeSid"
 * parameters, its path replaces the server url and QQ/leshi resolution is skipped. Otherwise it
 * resolves them through the follow-up tasks, as the m3u8 task does. When offline, no request is
 * made: the callback gets a parcel holding only the local path, or an error if there is none.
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
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.model.DownloadVideoParcel;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.network.task.base.IVolleyTask;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.AccountPoolParcel;
import com.braneren.rrmj.society.parcel.EpisodeParcel;
import com.braneren.rrmj.society.parcel.M3u8Parcel;
import com.braneren.rrmj.society.parcel.TVPlayParcel;
import com.braneren.rrmj.society.parcel.VideoThreeParcel;
import com.braneren.rrmj.society.util.NetworkUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * @name 播放地址接口
 */
public class VideoFindPlayUrlTask implements IVolleyTask {
    private Context mContext;
    private Handler mHandler;

    /**
     * Either supplied through setTvPlayParcel or created on first need; the same instance is
     * filled, handed to follow-up tasks and returned to the callback.
     */
    private TVPlayParcel mTvPlayParcel;
    private String tag;
    private IVolleyCallBack mCallBack;
    /**
     * Default endpoint, replaceable via setURL before exceute.
     */
    private String mUrl = RrmjApiURLConstant.getVideoFindM3u8ByEpisodeSidURL();
    /**
     * Must contain "seasonId" and "episodeSid": exceute reads both for the local lookup on every
     * path, so a null map throws.
     */
    private Map<String, String> mParam;

    /**
     * The handler selects the two-argument error listener and is passed to follow-up tasks.
     */
    public VideoFindPlayUrlTask(Context context, Handler handler,String volley_tag, IVolleyCallBack callBack, Map<String, String> param) {
        mContext = context;
        tag = volley_tag;
        mCallBack = callBack;
        mHandler = handler;
        mParam = param;
    }

    /**
     * Leaves mHandler null.
     */
    public VideoFindPlayUrlTask(Context context, String volley_tag, IVolleyCallBack callBack, Map<String, String> param) {
        mContext = context;
        tag = volley_tag;
        mCallBack = callBack;
        mParam = param;
    }

    public VideoFindPlayUrlTask setURL(String url) {
        mUrl = url;
        return this;
    }
    /**
     * Lets the response add its fields to a parcel the caller already holds instead of a new one;
     * getSeasonId is read for logging, so the argument must not be null.
     */
    public VideoFindPlayUrlTask setTvPlayParcel(TVPlayParcel tvPlayParcel){
        Log.v("MyMessage", "setTvPlayParcel() 1 mTvPlayParcel ; " + tvPlayParcel.getSeasonId() );
        this.mTvPlayParcel = tvPlayParcel;
        Log.v("MyMessage", "setTvPlayParcel() 2 mTvPlayParcel ; " + mTvPlayParcel.getSeasonId() );
        return this;
    }

    /**
     * Runs the local lookup, then either sends the request (online) or answers at once from local
     * storage (offline).
     */
    @Override
    public void exceute() {
        VolleyResponseListener mVolleyResponseListener = new VolleyResponseListener(mContext) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (isSuccess) {
                    // Both "m3u8" (an object) and "episodeList" (an array) are expected in every
                    // successful reply.
                    M3u8Parcel mTemp = new Gson().fromJson(result.get("m3u8").getAsJsonObject(), M3u8Parcel.class);
                    List<EpisodeParcel> mTempList = new Gson().fromJson(result.get("episodeList").getAsJsonArray(), new TypeToken<ArrayList<EpisodeParcel>>(){}.getType());
                    AccountPoolParcel mTempAccount = null;
                    // "account" is optional; when absent, null is still set below, replacing any
                    // account already on the parcel.
                    if(result.has("account")){
                        mTempAccount = new Gson().fromJson(result.get("account").getAsJsonObject(), AccountPoolParcel.class);
                    }

                    if(mTvPlayParcel== null){
                        mTvPlayParcel = new TVPlayParcel();
                    }
                    Log.v("MyMessage", " mTvPlayParcel ; " + mTvPlayParcel.getSeasonId());
                    mTvPlayParcel.setCurrentM3u8Parcel(mTemp);
                    mTvPlayParcel.setEpisodeList(mTempList);
                    mTvPlayParcel.setAccountPoolParcel(mTempAccount);

                    /** 本地存在, 那么就使用本地播放地址 */
                    String localUrl =  getLocalPlayUrl(mParam.get("seasonId"), mParam.get("episodeSid"));
                    // A non-empty local path overrides the server url; the isEmpty(localUrl) test
                    // below then forces the else branch, so a local file is returned without
                    // third-party resolution.
                    if( !TextUtils.isEmpty( localUrl)){
                        mTvPlayParcel.getCurrentM3u8Parcel().setUrl(localUrl);
                    }

                    Log.v("MyMessage", "1--->" + mTemp.toString());
                    // Third-party resolution happens only for QQ/leshi quality and only when no
                    // local file exists; for example, a "QQ" reply with a downloaded file goes
                    // straight to onResponseSuccess.
                    if (mTemp != null && !TextUtils.isEmpty(mTemp.getCurrentQuality()) && TextUtils.isEmpty(localUrl)
                            && (mTemp.getCurrentQuality().equalsIgnoreCase("QQ") || mTemp.getCurrentQuality().equalsIgnoreCase("leshi"))) {

                            // For these qualities the url field is Base64-encoded JSON describing
                            // the third-party source.
                            byte[] data = Base64.decode(mTemp.getUrl(), Base64.DEFAULT);
                            try {
                                String jsonStr = new String(data, "UTF-8");

                                Log.v("MyMessage", "2--->" + jsonStr);

                                VideoThreeParcel video = new Gson().fromJson(jsonStr, VideoThreeParcel.class);

                                Log.v("MyMessage", "3--->" + video.toString());

                                //qq解析
                                if (mTemp.getCurrentQuality().equalsIgnoreCase("QQ")) {
                                    // Hands off to the QQ resolver with the first entry's c value
                                    // as its request URL; that task completes the callback.
                                    new VideoFindQQTask(mContext, mHandler, tag + "_QQ", mCallBack,video.getV()[0].getC()).setVideoThreeParcel(video)
                                            .setTvPlay(mTvPlayParcel).exceute();
                                }

                                //leshi解析
                                if (mTemp.getCurrentQuality().equalsIgnoreCase("leshi")) {
                                    // Same hand-off to the leshi resolver, tagged with "_leshi".
                                    new VideoFindLeshiTask(mContext, mHandler, tag + "_leshi", mCallBack,video.getV()[0].getC())
                                            .setTvPlay(mTvPlayParcel)
                                            .setVideoThreeParcel(video).exceute();

                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                    } else {
                        if (mCallBack != null) {
                            // Covers other qualities and any reply with a local file.
                            mCallBack.onResponseSuccess(mTvPlayParcel);
                        }
                    }
                } else {
                    // A non-success reply reports the server's codeMsg.
                    mCallBack.onResponseFail(codeMsg);
                }
            }
        };
        VolleyErrorListener mVolleyErrorListener ;
        // The handler decides which VolleyErrorListener constructor is used.
        if(mHandler!=null){
            mVolleyErrorListener = new VolleyErrorListener(mContext,mHandler) {
                @Override
                public void onErrorCallback(VolleyError error) {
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
        // Used only by the offline branch; the response handler repeats the lookup itself.
        String localUrl =  getLocalPlayUrl(mParam.get("seasonId"), mParam.get("episodeSid"));
        Log.v("MyMessage", localUrl +" , "  + NetworkUtil.isNetworkAvailable(this.mContext));
        // Online, the request is always sent even when a local file exists, so the episode list
        // and account still come from the server.
        if(NetworkUtil.isNetworkAvailable(this.mContext)){
            Request<JSONObject> request = new MyVolleyRequest(mContext, Request.Method.POST, mUrl, mParam, mVolleyResponseListener, mVolleyErrorListener);
            CApplication.getInstance().addToRequestQueue(request, tag);
        }else {

            // Offline with no local file: an error carrying the message text is reported.
            if(TextUtils.isEmpty(localUrl)){
                if (mCallBack != null) {
                    mCallBack.onResponseError( new VolleyError("没有播放地址"));
                }
            }else{
                if(mTvPlayParcel== null){
                    mTvPlayParcel = new TVPlayParcel();
                }
                // Offline result is minimal: a new M3u8Parcel with only the url set, and no
                // episode list or account is added.
                M3u8Parcel mTemp = new M3u8Parcel();
                mTemp.setUrl(localUrl);
                mTvPlayParcel.setCurrentM3u8Parcel(mTemp);
                if (mCallBack != null) {
                    mCallBack.onResponseSuccess(mTvPlayParcel);
                }
            }
        }
    }
    /**  从本地数据库中获取视频的播放地址 */
    public static String getLocalPlayUrl(String seasonId, String episodeSid){
        // Looks up download records in the LitePal database and returns a path only when the first
        // match has status 3 and its file exists; otherwise null.
        Log.v("MyMessage", " getLocalPlayUrl 1() : " + seasonId + " , " + episodeSid);
        String playUrl = null;
        // Placeholders bind in order: episodeSid fills tvkey, seasonId fills seasonId.
        List<DownloadVideoParcel> list = DataSupport.where("tvkey = ? and seasonId = ?", episodeSid, seasonId).find(DownloadVideoParcel.class);
        Log.v("MyMessage", " getLocalPlayUrl 2() : " + (list == null || list.size() == 0));
        // Only the first matching row is considered, even if several match.
        if( list != null && list.size() != 0 ){
            Log.v("MyMessage", " getLocalPlayUrl 3() : " + (list.get(0).getDownloadStatus() == 3));

            // Any status other than 3 yields null.
            if(list.get(0).getDownloadStatus()  == 3){
                /**  判断文件在SD卡上是否存在 */
                String path = list.get(0).getLocalPath();
                String fileName = list.get(0).getFileName();
                Log.v("MyMessage", " getLocalPlayUrl 3() : " + path);
                // Path and name are joined with no separator, so localPath must end with one; for
                // example "/sdcard/v/" + "a.mp4" gives "/sdcard/v/a.mp4".
                File file = new File(path + fileName);
                if(file.exists()){
                    playUrl = path + fileName;
                }
            }
        }
        // Null when there is no row, the status differs, or the file is gone.
        return playUrl;
    }
    /**
     * Returns the stream's available() count for an existing file; for a missing file it creates
     * an empty one and returns 0.
     */
    private static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()){
            FileInputStream fis = new FileInputStream(file);
            size = fis.available();
        }
        else{
            file.createNewFile();
        }
        return size;
    }
}
