package com.braneren.rrmj.society.ui.TV.detail;

import com.braneren.rrmj.society.eventbus.event.SubscribeGoSuccessEvent;
import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 关注字幕组成功: 通知视频详情改关注状态和粉丝数
 */
class FollowListener implements TaskListener {

    final VideoDetailInfoFragment.FocusClickListener listener;

    FollowListener(VideoDetailInfoFragment.FocusClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        EventBus.getDefault().post(new SubscribeGoSuccessEvent(true));
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void onError(Exception e) {
    }
}
