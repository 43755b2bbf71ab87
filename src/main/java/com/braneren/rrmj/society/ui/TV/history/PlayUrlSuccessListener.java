/*
 * Handles the play-address response for a history item. It fills the TvPlayParcelUpdate prepared
 * on tap with the m3u8 data and, when present, the episode list, account and URL map. It then
 * saves a play record and opens the network player with it. A failed response, or one without
 * m3u8, only shows the message as a toast.
 */
package com.braneren.rrmj.society.ui.TV.history;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.AccountPoolParcelUpdate;
import com.braneren.rrmj.society.parcel.EpisodeParcelUpdate;
import com.braneren.rrmj.society.parcel.M3u8ParcelUpdate;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;
import com.braneren.rrmj.society.ui.TV.play.PlayRecordUtil;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.List;
import java.util.Map;

/**
 * 观看记录的播放地址：data 中 "m3u8" 为地址，"episodeList"、"account"、"urlMap" 可缺；
 * 填进这一集的播放参数，记下观看记录后打开播放器
 */
final class PlayUrlSuccessListener extends VolleyResponseListener {
    final TVHistoryActivity activity;
    final boolean isLogin;
    final TvPlayParcelUpdate tvplay;

    PlayUrlSuccessListener(TVHistoryActivity activity, Context context, boolean isLogin, TvPlayParcelUpdate tvplay) {
        super(context);
        this.activity = activity;
        this.isLogin = isLogin;
        this.tvplay = tvplay;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        // m3u8 is the one required key; without it nothing is saved or opened.
        if (!isSuccess || !result.has("m3u8")) {
            ToastUtils.showShort(activity, codeMsg);
            return;
        }
        Gson gson = new Gson();
        tvplay.setM3u8ParcelUpdate(gson.fromJson(result.get("m3u8"), M3u8ParcelUpdate.class));
        // Each optional key is set only when present, so a missing key leaves that part of the
        // parcel as it was.
        if (result.has("episodeList")) {
            List<EpisodeParcelUpdate> episodes = gson.fromJson(result.get("episodeList"),
                    new TypeToken<List<EpisodeParcelUpdate>>() {
                    }.getType());
            tvplay.setEpisodeParcelUpdate(episodes);
        }
        if (result.has("account")) {
            tvplay.setAccountPoolParcelUpdate(gson.fromJson(result.get("account"), AccountPoolParcelUpdate.class));
        }
        if (result.has("urlMap")) {
            // Gson turns the JSON object's string keys into Integer keys; for example, {"1":"a"}
            // becomes 1 mapped to "a".
            Map<Integer, String> urlMap = gson.fromJson(result.get("urlMap"), new TypeToken<Map<Integer, String>>() {
            }.getType());
            tvplay.setUrlMap(urlMap);
        }
        // The record is saved before the player is opened.
        PlayRecordUtil.saveRecord(tvplay, null);
        ActivityUtils.goTVIJKPlayNetworkActivity(activity, tvplay);
    }
}
