/*
 * Reports the outcome of following or unfollowing the uploader group. Success posts a focus event
 * with the target state and the author id, and failure shows a toast. The one-argument constructor
 * means follow.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import com.braneren.rrmj.society.eventbus.event.UGCDetailUserFocusEvent;
import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 关注字幕组的结果: 成功后通知各页面(本页收到后改关注状态); 失败时提示
 */
class FollowListener implements TaskListener {

    final VideoDetailInfoFragment.FocusClickListener listener;
    private final boolean focus;

    FollowListener(VideoDetailInfoFragment.FocusClickListener listener) {
        this(listener, true);
    }

    FollowListener(VideoDetailInfoFragment.FocusClickListener listener, boolean focus) {
        this.listener = listener;
        this.focus = focus;
    }

    @Override
    public void onSuccess(Object result) {
        UGCDetailUserFocusEvent event = new UGCDetailUserFocusEvent();
        event.setFocus(focus);
        // The author id is read from the parent fragment's video parcel. The listener's fragment
        // must therefore sit inside a VideoDetailBottomFragment whose video detail has already
        // loaded.
        event.setZimuzuId(((VideoDetailBottomFragment) listener.fragment.getParentFragment()).mUserVideoParcel.getVideoDetailView().getAuthor().getId());
        EventBus.getDefault().post(event);
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void onError(Exception e) {
    }
}
