/*
 * Handles the request that fetches the next video's playback address. Either way it leaves a
 * non-null value in the fragment's nextTvPlayParcel.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import com.braneren.rrmj.society.network.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.parcel.M3u8ParcelUpdate;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;

/**
 * 预取下一个视频的地址(自动续播用): 取到的地址放在nextTvPlayParcel, 取不到时地址记为"Error"
 */
class ContinueFindUrlCallback extends IVolleyCallBackImp<TvPlayParcelUpdate> {

    final VideoDetailTopFragment fragment;

    ContinueFindUrlCallback(VideoDetailTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponseSuccess(TvPlayParcelUpdate result) {
        // Keeps only the M3u8 part of the response for the next video.
        fragment.nextTvPlayParcel = result.getM3u8ParcelUpdate();
    }

    @Override
    public void onResponseFail(String errorMessage) {
        failed();
    }

    @Override
    public void onResponseError(Exception err) {
        failed();
    }

    /**
     * Both fail and error end here. A new parcel whose url is "Error" marks that the fetch did not
     * work.
     */
    private void failed() {
        M3u8ParcelUpdate error = new M3u8ParcelUpdate();
        error.setUrl("Error");
        fragment.nextTvPlayParcel = error;
    }
}
