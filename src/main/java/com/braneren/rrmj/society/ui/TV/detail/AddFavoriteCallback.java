/*
 * TaskListener for the add-favorite request. On success it edits the fragment's shared
 * mUserVideoParcel in place and posts a VideoDetailTopChangeEvent carrying it. A failure shows the
 * server message, and an error shows a network toast.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import com.braneren.rrmj.society.eventbus.event.VideoDetailTopChangeEvent;
import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.parcel.UGCVideoDetailParcel;
import com.braneren.rrmj.society.util.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 收藏视频成功: 记下已收藏、收藏数加一, 刷新底栏
 */
class AddFavoriteCallback implements TaskListener {

    final VideoDetailTopFragment fragment;

    AddFavoriteCallback(VideoDetailTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // If the video data has not loaded, the method returns with no toast and no event.
        if (fragment.mUserVideoParcel == null) {
            return;
        }
        UGCVideoDetailParcel detail = fragment.mUserVideoParcel.getVideoDetailView();
        detail.setFavorite(true);
        // The count changes on the client only. For example, 41 becomes 42 without a second
        // request.
        detail.setFavCount(detail.getFavCount() + 1);
        ToastUtils.showShort(fragment.mActivity, "收藏成功");
        VideoDetailTopChangeEvent event = new VideoDetailTopChangeEvent();
        event.setUserVideoParcel(fragment.mUserVideoParcel);
        // The event carries the same edited parcel object, so listeners read the new favorite
        // state and count from it.
        EventBus.getDefault().post(event);
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showShort(fragment.mActivity, errorMsg);
    }

    @Override
    public void onError(Exception e) {
        ToastUtils.showShort(fragment.mActivity, "网络异常");
    }
}
