/*
 * Fetches playback data by POST and assembles it into a TvPlayParcelUpdate for an IVolleyCallBack.
 * The isVideo flag picks one of two lookup URLs when execute runs, and params come unchanged from
 * the caller. The response listener fills the parcel from withParcel, or a new one, with "m3u8"
 * and with any "episodeList", "account" and "urlMap" present, then passes it on. cancel sets a
 * flag both listeners check and cancels queued requests with the task's tag.
 */
package com.braneren.rrmj.society.network.task;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.AccountPoolParcelUpdate;
import com.braneren.rrmj.society.parcel.EpisodeParcelUpdate;
import com.braneren.rrmj.society.parcel.M3u8ParcelUpdate;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;

import java.util.List;
import java.util.Map;

/**
 * 取播放地址。剧集按 episodeSid 查，单个视频(isVideo 为真)按视频 id 查。
 * data 中 "m3u8" 为当前清晰度的地址，"episodeList" 为剧集列表，"account" 与 "urlMap"(分段地址)可缺；
 * 它们填进 withParcel 给出的 TvPlayParcelUpdate(没给时新建一个)，交给回调。cancel 之后不再回调。
 */
public class PlayUrlTask {
    private final Context mContext;
    private final Handler mHandler;
    private final String tag;
    private final IVolleyCallBack mCallBack;
    private final Map<String, String> mParam;
    /**
     * Fixed at construction. The five-argument constructor passes false.
     */
    private final boolean isVideo;
    /**
     * Set by withParcel. When given, the response is written into this object and the same
     * instance goes to the callback.
     */
    private TvPlayParcelUpdate mParcel;
    /**
     * Once true it is never reset, so a cancelled task stays silent even if execute is called
     * again.
     */
    private boolean cancelled;

    public PlayUrlTask(Context context, Handler handler, String tag, IVolleyCallBack callBack, Map<String, String> param) {
        this(context, handler, tag, callBack, param, false);
    }

    public PlayUrlTask(Context context, Handler handler, String tag, IVolleyCallBack callBack, Map<String, String> param, boolean isVideo) {
        this.mContext = context;
        this.mHandler = handler;
        this.tag = tag;
        this.mCallBack = callBack;
        this.mParam = param;
        this.isVideo = isVideo;
    }

    /**
     * The listener reads mParcel when the response arrives, so calling this after execute still
     * affects a pending response.
     */
    public PlayUrlTask withParcel(TvPlayParcelUpdate parcel) {
        this.mParcel = parcel;
        return this;
    }

    /**
     * Same as execute.
     */
    public void startTask() {
        execute();
    }

    @SuppressWarnings("unchecked")
    public void execute() {
        VolleyResponseListener responseListener = new VolleyResponseListener(mContext) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                // Checked first, so a cancelled task reports neither success nor failure.
                if (cancelled || mCallBack == null) {
                    return;
                }
                // "m3u8" is required. A success without it is reported as a fail with codeMsg.
                if (!isSuccess || !result.has("m3u8")) {
                    mCallBack.onResponseFail(codeMsg);
                    return;
                }
                Gson gson = new Gson();
                // With no parcel given, each response builds a fresh one. With one given, fields
                // missing from this response, such as "account", keep their earlier values.
                TvPlayParcelUpdate parcel = mParcel != null ? mParcel : new TvPlayParcelUpdate();
                parcel.setM3u8ParcelUpdate(gson.fromJson(result.get("m3u8"), M3u8ParcelUpdate.class));
                if (result.has("episodeList")) {
                    List<EpisodeParcelUpdate> episodes = gson.fromJson(result.get("episodeList"),
                            new TypeToken<List<EpisodeParcelUpdate>>() {
                            }.getType());
                    parcel.setEpisodeParcelUpdate(episodes);
                }
                if (result.has("account")) {
                    parcel.setAccountPoolParcelUpdate(gson.fromJson(result.get("account"), AccountPoolParcelUpdate.class));
                }
                if (result.has("urlMap")) {
                    // Keys are parsed as Integer, so a JSON key "1" becomes the map key 1.
                    Map<Integer, String> urlMap = gson.fromJson(result.get("urlMap"),
                            new TypeToken<Map<Integer, String>>() {
                            }.getType());
                    parcel.setUrlMap(urlMap);
                }
                mCallBack.onResponseSuccess(parcel);
            }
        };
        VolleyErrorListener errorListener = new VolleyErrorListener(mContext, mHandler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                // Returns before the base handling, so a cancelled task runs no error handling at
                // all.
                if (cancelled) {
                    return;
                }
                super.onErrorCallback(error);
                if (mCallBack != null) {
                    mCallBack.onResponseError(error);
                }
            }
        };
        // For example, isVideo true uses the video-id lookup, and false uses the episode-sid
        // lookup.
        String url = isVideo ? RrmjApiURLConstant.getFindM3u8ByVideoIdURL() : RrmjApiURLConstant.getVideoFindM3u8ByEpisodeSidURL();
        CApplication.getInstance().addToRequestQueue(
                new MyVolleyRequest(mContext, Request.Method.POST, url, mParam, responseListener, errorListener), tag);
    }

    public void cancel() {
        cancelled = true;
        // Cancels every pending request queued under this tag, including those from other tasks
        // that share it.
        CApplication.getInstance().cancelPendingRequests(tag);
    }
}
