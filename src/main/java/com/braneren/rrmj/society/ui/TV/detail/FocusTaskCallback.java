/*
 * Turns the result of a follow or unfollow request for the author into a bus event that carries
 * the new follow state. A failure shows the server message as a toast, and an exception is
 * ignored.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import com.braneren.rrmj.society.eventbus.event.SubscribeGoSuccessEvent;
import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 关注、取消关注作者的结果: 成功后通知页面改作者的关注状态和粉丝数
 */
class FocusTaskCallback implements TaskListener {

    final VideoDetailBottomFragment.FocusClickListener listener;
    private final boolean isCurrentFocus;

    FocusTaskCallback(VideoDetailBottomFragment.FocusClickListener listener, boolean isCurrentFocus) {
        this.listener = listener;
        this.isCurrentFocus = isCurrentFocus;
    }

    @Override
    public void onSuccess(Object result) {
        // The posted state is the opposite of the state at click time. If the user was following
        // (true), false is posted.
        EventBus.getDefault().post(new SubscribeGoSuccessEvent(!isCurrentFocus));
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void onError(Exception e) {
    }
}
