/*
 * TaskListener for the cancel-favorite request. It mirrors AddFavoriteCallback: it edits the
 * shared mUserVideoParcel in place, posts a VideoDetailTopChangeEvent, and shows a toast on
 * failure or error.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import com.braneren.rrmj.society.eventbus.event.VideoDetailTopChangeEvent;
import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.parcel.UGCVideoDetailParcel;
import com.braneren.rrmj.society.util.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 取消收藏成功: 记下未收藏、收藏数减一, 刷新底栏
 */
class CancelFavoriteCallback implements TaskListener {

    final VideoDetailTopFragment fragment;

    CancelFavoriteCallback(VideoDetailTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // If the video data has not loaded, the method returns with no toast and no event.
        if (fragment.mUserVideoParcel == null) {
            return;
        }
        UGCVideoDetailParcel detail = fragment.mUserVideoParcel.getVideoDetailView();
        detail.setFavorite(false);
        // The count is clamped so it never goes below zero. A count of 3 becomes 2, and a count of
        // 0 stays 0 instead of becoming -1.
        detail.setFavCount(Math.max(0, detail.getFavCount() - 1));
        ToastUtils.showShort(fragment.mActivity, "已取消收藏");
        VideoDetailTopChangeEvent event = new VideoDetailTopChangeEvent();
        event.setUserVideoParcel(fragment.mUserVideoParcel);
        // Listeners get the same edited parcel object, so they read favorite false and the lowered
        // count.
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
