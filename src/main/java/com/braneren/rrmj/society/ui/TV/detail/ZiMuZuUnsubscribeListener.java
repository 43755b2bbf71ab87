/*
 * Handles the result of an unsubscribe request on the uploader page. On success it lowers the
 * shared fan count, marks the button unsubscribed and posts a UGCDetailUserFocusEvent with focus
 * false for this userId. On failure or error it hides the progress and restores the subscribed
 * look.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import com.braneren.rrmj.society.eventbus.event.UGCDetailUserFocusEvent;
import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 取消订阅UP主的结果: 成功后粉丝数减一并通知其他页面; 失败时复原订阅键
 */
class ZiMuZuUnsubscribeListener implements TaskListener {

    final ZiMuZuIndexActivity activity;
    private final long userId;

    ZiMuZuUnsubscribeListener(ZiMuZuIndexActivity activity, long userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onSuccess(Object result) {
        activity.showProgress(false);
        ZiMuZuInfoDataSource source = (ZiMuZuInfoDataSource) activity.mDataSource;
        // Clamped at zero, so a count that was already 0 stays 0 instead of becoming -1.
        source.fansCount = Math.max(0, source.fansCount - 1);
        source.showFocus(false);
        UGCDetailUserFocusEvent event = new UGCDetailUserFocusEvent();
        event.setFocus(false);
        event.setZimuzuId(userId);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onFail(String errorMsg) {
        activity.showProgress(false);
        // The unsubscribe did not go through, so the button goes back to subscribed after the
        // toast.
        ToastUtils.showShort(activity, errorMsg);
        ((ZiMuZuInfoDataSource) activity.mDataSource).showFocus(true);
    }

    @Override
    public void onError(Exception e) {
        // The error path restores the subscribed look without a toast.
        activity.showProgress(false);
        ((ZiMuZuInfoDataSource) activity.mDataSource).showFocus(true);
    }
}
