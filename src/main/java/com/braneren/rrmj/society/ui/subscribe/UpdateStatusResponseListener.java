/*
 * Receives the reply to marking an UP host's updates as read; both success and failure do nothing,
 * so the user sees no message either way.
 */
package com.braneren.rrmj.society.ui.subscribe;

import com.braneren.rrmj.society.network.task.listener.SimpleTaskListener;

/**
 * 把UP主的更新记为已读的结果：本地的更新数在请求前已清零，这里无需处理
 */
final class UpdateStatusResponseListener extends SimpleTaskListener {
    final MySubscribeFragment fragment;

    UpdateStatusResponseListener(MySubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFail(String errorMsg) {
    }
}
