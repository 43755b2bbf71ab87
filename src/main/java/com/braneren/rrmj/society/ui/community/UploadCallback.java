/*
 * Receives the result of sending a reply and reports it to the reply activity.
 */
package com.braneren.rrmj.society.ui.community;

import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 回复发送的结果：成功后刷新这层楼的回复并清空输入，失败时提示服务器的信息
 */
final class UploadCallback implements TaskListener {
    final CommunityArticleReplyActivity activity;

    UploadCallback(CommunityArticleReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.uploadReplyComplete();
    }

    @Override
    public void onFail(String errorMsg) {
        // Shows the server's message as a short toast; nothing is cleared here, so the user can
        // resend.
        ToastUtils.showShort(activity, errorMsg);
    }

    /**
     * Exceptions are dropped without any message to the user.
     */
    @Override
    public void onError(Exception e) {
    }
}
