/*
 * Handles the request for the current video's playback address. On success it fills the result
 * with the fragment's current video data and hands it to goPlay unless the level check blocks it.
 * On fail or error it hides the player's progress bar and shows a parse-error dialog.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import com.braneren.rrmj.society.network.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;
import com.braneren.rrmj.society.util.AlertDialogUtils;

/**
 * 取到当前视频的播放地址: 补上视频的信息后(等级够时)播放; 取不到时提示解析失败
 */
class FindPlayUrlCallback extends IVolleyCallBackImp<TvPlayParcelUpdate> {

    final VideoDetailTopFragment fragment;

    /**
     * realSize: 页面传入的文件大小文字(现在都是"")
     */
    FindPlayUrlCallback(VideoDetailTopFragment fragment, String realSize) {
        this.fragment = fragment;
    }

    @Override
    public void onResponseSuccess(TvPlayParcelUpdate item) {
        // A fragment that is detached, or has no video data yet, drops the result.
        if (!fragment.isAdded() || fragment.mUserVideoParcel == null) {
            return;
        }
        item.setEpisodeParcelUpdate(null);
        // seasonId and episodeSid both get mVideoID, and the episode is currentPlayNum.
        item.setSeasonId(fragment.mVideoID);
        item.setTitle(fragment.ugcTitle);
        item.setEpisode(fragment.currentPlayNum);
        item.setFrom(1);
        // jsonResult is set after the setters above, from the item's own toString.
        item.setJsonResult(item.toString());
        item.setEpisodeSid(fragment.mVideoID);
        item.setHeadurl(fragment.mUserVideoParcel.getVideoDetailView().getCover());
        // If checkIsLevelNotEnouth returns true, nothing is played.
        if (!fragment.checkIsLevelNotEnouth()) {
            fragment.goPlay(item);
        }
    }

    @Override
    public void onResponseFail(String errorMessage) {
        failed();
    }

    @Override
    public void onResponseError(Exception err) {
        failed();
    }

    private void failed() {
        // Only an attached fragment touches the views or opens the dialog.
        if (fragment.isAdded()) {
            fragment.showControllerProgressBar(false);
            AlertDialogUtils.createVideoThreadParserErrorDialog(fragment.mActivity);
        }
    }
}
