/*
 * Starts movie playback on click. It builds a play parcel from the activity's loaded movie detail
 * and cancels any earlier play-URL request. It then runs a PlayUrlTask keyed by the movie id and
 * the activity's quality. On success with a non-empty m3u8 URL, it saves a watch record with the
 * detail cover and opens the network player. A missing URL or a failed response shows the
 * parser-error dialog, while an exception only hides the progress. The activity's
 * videoFindPlayUrlTask field holds the single request kept in flight.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import android.text.TextUtils;
import android.view.View;

import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.task.PlayUrlTask;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;
import com.braneren.rrmj.society.ui.TV.play.PlayRecordUtil;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.AlertDialogUtils;

/**
 * 播放电影: 按电影id取播放地址, 取到后记下观看记录并打开播放器
 */
class PlayDramaClickListener implements View.OnClickListener {

    final MovieDetailActivity activity;

    PlayDramaClickListener(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing is known about the movie until its detail has loaded, so the click does nothing
        // before then; the success callback also reads the cover from this field.
        if (activity.mVideoDetailParcel == null) {
            return;
        }
        final TvPlayParcelUpdate parcel = new TvPlayParcelUpdate();
        parcel.setSeasonId(String.valueOf(activity.movieID));
        parcel.setTitle(activity.mVideoDetailParcel.getTitle());
        // A movie is sent as a single episode: season id and episode sid are both the movie id,
        // and the episode number is 1.
        parcel.setEpisode(1);
        parcel.setFrom(1);
        parcel.setEpisodeSid(String.valueOf(activity.movieID));
        parcel.setWatchLevel(activity.mVideoDetailParcel.getWatchLevel());
        activity.showProgress(true, "正在获取视频源...");
        // Only one request is kept in the activity field, so the older one is cancelled before it
        // is replaced.
        if (activity.videoFindPlayUrlTask != null) {
            activity.videoFindPlayUrlTask.cancel();
        }
        activity.videoFindPlayUrlTask = new PlayUrlTask(activity, activity.mHandler, "MovieDetailActivity_play" + activity.enterTime,
                new IVolleyCallBackImp<TvPlayParcelUpdate>() {
                    @Override
                    public void onResponseSuccess(TvPlayParcelUpdate result) {
                        activity.showProgress(false);
                        // A success response without a usable URL is handled the same way as a
                        // failed response.
                        if (result.getM3u8ParcelUpdate() == null || TextUtils.isEmpty(result.getM3u8ParcelUpdate().getUrl())) {
                            AlertDialogUtils.createVideoThreadParserErrorDialog(activity);
                            return;
                        }
                        PlayRecordUtil.saveRecord(result, activity.mVideoDetailParcel.getCover());
                        ActivityUtils.goTVIJKPlayNetworkActivity(activity, result);
                    }

                    @Override
                    public void onResponseFail(String errorMessage) {
                        activity.showProgress(false);
                        AlertDialogUtils.createVideoThreadParserErrorDialog(activity);
                    }

                    @Override
                    public void onResponseError(Exception err) {
                        // An exception only hides the progress; unlike onResponseFail, no dialog
                        // is shown.
                        activity.showProgress(false);
                    }
                }, ApiParams.getPlayUrlParams(String.valueOf(activity.movieID), activity.quality), true)
                .withParcel(parcel);
        activity.videoFindPlayUrlTask.execute();
    }
}
