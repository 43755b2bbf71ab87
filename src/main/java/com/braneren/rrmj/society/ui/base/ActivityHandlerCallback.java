/*
 * Forwards each of the four handler callbacks unchanged to the activity it was built with, so
 * messages a BaseHandler dispatches reach that activity's refreshUI, handleNetworkError,
 * showDialog and handlerDialog.
 */
package com.braneren.rrmj.society.ui.base;

import android.os.Message;

/**
 * Activity 的 Handler 消息回调：交给 Activity 自己处理
 */
final class ActivityHandlerCallback implements BaseHandler.IHandlerCallBack {
    final BaseActivity activity;

    ActivityHandlerCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refreshUI(Message msg) {
        activity.refreshUI(msg);
    }

    @Override
    public void handleNetworkError(Message msg) {
        activity.handleNetworkError(msg);
    }

    @Override
    public void showDialog(boolean bShow) {
        activity.showDialog(bShow);
    }

    @Override
    public void handlerDialog(Message msg) {
        activity.handlerDialog(msg);
    }
}
