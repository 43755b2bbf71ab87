/*
 * Handles the reply to the play-info request for a downloaded episode. Success, failure and error
 * all end in play, which hides the progress view and starts playback.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import com.braneren.rrmj.society.network.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;

/**
 * WiFi 下播放已下载的集前先取一次播放信息（填进同一个 parcelData）；取不到也照样用本地文件播放。
 */
final class PlayUrlResultCallback implements IVolleyCallBack<TvPlayParcelUpdate> {
    final OneSeasonTVNewActivity activity;
    private final int position;
    private final TvPlayParcelUpdate parcelData;

    PlayUrlResultCallback(OneSeasonTVNewActivity activity, int position, TvPlayParcelUpdate parcelData) {
        this.activity = activity;
        this.position = position;
        this.parcelData = parcelData;
    }

    private void play(TvPlayParcelUpdate parcel) {
        activity.showProgress(false);
        // The list may have shrunk while the request was pending, so an out-of-range position only
        // hides the progress view.
        if (position < activity.adapter.getData().size()) {
            activity.startReadyPlay(parcel, activity.adapter.getData().get(position));
        }
    }

    @Override
    public void onResponseSuccess(TvPlayParcelUpdate result) {
        // A success with a null body falls back to the locally built parcelData.
        play(result != null ? result : parcelData);
    }

    @Override
    public void onResponseFail(String errorMessage) {
        play(parcelData);
    }

    @Override
    public void onResponseError(Exception err) {
        play(parcelData);
    }
}
