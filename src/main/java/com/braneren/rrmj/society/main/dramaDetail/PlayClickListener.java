/*
 * Plays the tapped episode on the drama page. It builds a play parcel and fetches a stream URL for
 * the episode's sid; a usable m3u8 URL saves a watch record and opens the native player. Any other
 * outcome falls back to the web player with the episode's own parcel. The lookup task is kept on
 * the activity, so a new tap cancels the previous lookup before starting its own.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import android.text.TextUtils;
import android.view.View;

import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.task.PlayUrlTask;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.parcel.PlayUrlParcel;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.TV.play.PlayRecordUtil;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 集数点击: 按该集的episodeSid取播放地址, 取到后记下观看记录并打开播放器;
 * 取不到时用网页播放该集的原始链接。被点的view的tag是这一集(PlayUrlParcel)
 */
class PlayClickListener implements View.OnClickListener {

    final DramaDetailActivity activity;

    PlayClickListener(DramaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps on views without an episode tag are ignored, as are taps before the season detail
        // has loaded, since the title and watch level come from it.
        if (!(v.getTag() instanceof PlayUrlParcel) || activity.mSeasonDetailParcel == null) {
            return;
        }
        final PlayUrlParcel playUrlParcel = (PlayUrlParcel) v.getTag();
        final String name = activity.mSeasonDetailParcel.getTitle();
        String position = playUrlParcel.getEpisode();
        // Without an episode sid there is nothing to look up, so the user is asked to switch
        // source.
        if (TextUtils.isEmpty(playUrlParcel.getEpisodeSid())) {
            ToastUtils.showShort(activity, "抱歉，该源没有视频资源，请切换其他源!");
            return;
        }
        final TvPlayParcelUpdate parcel = new TvPlayParcelUpdate();
        parcel.setSeasonId(String.valueOf(activity.seasonID));
        parcel.setTitle(name);
        // The isEmpty check is needed because isDigitsOnly accepts an empty string. An episode of
        // "12" gives 12; an empty or non-numeric label gives 1.
        parcel.setEpisode(!TextUtils.isEmpty(position) && TextUtils.isDigitsOnly(position) ? Integer.valueOf(position) : 1);
        parcel.setFrom(1);
        parcel.setEpisodeSid(playUrlParcel.getEpisodeSid());
        parcel.setWatchLevel(activity.mSeasonDetailParcel.getWatchLevel());
        activity.showProgress(true, "正在获取视频源...");
        // Cancels a lookup still pending from an earlier tap before it is replaced.
        if (activity.videoFindPlayUrlTask != null) {
            activity.videoFindPlayUrlTask.cancel();
        }
        activity.videoFindPlayUrlTask = new PlayUrlTask(activity, activity.mHandler, "DramaDetailActivity_play" + activity.enterTime,
                new IVolleyCallBackImp<TvPlayParcelUpdate>() {
                    @Override
                    public void onResponseSuccess(TvPlayParcelUpdate result) {
                        activity.showProgress(false);
                        // A success without an m3u8 URL is treated like a failure and opens the
                        // web player.
                        if (result.getM3u8ParcelUpdate() == null || TextUtils.isEmpty(result.getM3u8ParcelUpdate().getUrl())) {
                            ActivityUtils.goTVPlayHtmlActivity(activity, playUrlParcel, name);
                            return;
                        }
                        // The watch record is saved only when the native player opens, together
                        // with the season cover.
                        PlayRecordUtil.saveRecord(result, activity.mSeasonDetailParcel.getCover());
                        ActivityUtils.goTVIJKPlayNetworkActivity(activity, result);
                    }

                    @Override
                    public void onResponseFail(String errorMessage) {
                        activity.showProgress(false);
                        ActivityUtils.goTVPlayHtmlActivity(activity, playUrlParcel, name);
                    }

                    @Override
                    public void onResponseError(Exception err) {
                        activity.showProgress(false);
                        ActivityUtils.goTVPlayHtmlActivity(activity, playUrlParcel, name);
                    }
                },
                ApiParams.playUrlParams(playUrlParcel.getEpisodeSid(), String.valueOf(activity.seasonID), activity.quality, UserSession.getInstance().token))
                .withParcel(parcel);
        activity.videoFindPlayUrlTask.execute();
    }
}
