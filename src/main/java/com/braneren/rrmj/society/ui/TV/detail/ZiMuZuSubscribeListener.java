/*
 * Handles the result of a subscribe request on the uploader page. On success it raises the shared
 * fan count in the activity's info data source, marks the button subscribed and posts a
 * UGCDetailUserFocusEvent for this userId on the default EventBus. On failure or error it hides
 * the progress and sets the button back to unsubscribed.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import com.braneren.rrmj.society.eventbus.event.UGCDetailUserFocusEvent;
import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 订阅UP主的结果: 成功后粉丝数加一并通知其他页面; 失败时复原订阅键
 */
class ZiMuZuSubscribeListener implements TaskListener {

    final ZiMuZuIndexActivity activity;
    private final long userId;

    ZiMuZuSubscribeListener(ZiMuZuIndexActivity activity, long userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onSuccess(Object result) {
        activity.showProgress(false);
        // mDataSource must be the ZiMuZuInfoDataSource, otherwise this cast throws.
        ZiMuZuInfoDataSource source = (ZiMuZuInfoDataSource) activity.mDataSource;
        // Incremented before showFocus so the new count is the one displayed.
        source.fansCount++;
        source.showFocus(true);
        UGCDetailUserFocusEvent event = new UGCDetailUserFocusEvent();
        event.setFocus(true);
        event.setZimuzuId(userId);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onFail(String errorMsg) {
        activity.showProgress(false);
        // A failure shows the server message; the error path below shows nothing.
        ToastUtils.showShort(activity, errorMsg);
        ((ZiMuZuInfoDataSource) activity.mDataSource).showFocus(false);
    }

    @Override
    public void onError(Exception e) {
        activity.showProgress(false);
        ((ZiMuZuInfoDataSource) activity.mDataSource).showFocus(false);
    }
}
