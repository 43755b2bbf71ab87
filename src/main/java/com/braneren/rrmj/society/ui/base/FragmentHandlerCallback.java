/*
 * Forwards each of the four handler callbacks unchanged to the fragment it was built with, so
 * messages a BaseHandler dispatches reach that fragment's refreshUI, handleNetworkError,
 * showDialog and handlerDialog.
 */
package com.braneren.rrmj.society.ui.base;

import android.os.Message;

/**
 * Fragment 的 Handler 消息回调：交给 Fragment 自己处理
 */
final class FragmentHandlerCallback implements BaseHandler.IHandlerCallBack {
    final BaseFragment fragment;

    FragmentHandlerCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void refreshUI(Message msg) {
        fragment.refreshUI(msg);
    }

    @Override
    public void handleNetworkError(Message msg) {
        fragment.handleNetworkError(msg);
    }

    @Override
    public void showDialog(boolean bShow) {
        fragment.showDialog(bShow);
    }

    @Override
    public void handlerDialog(Message msg) {
        fragment.handlerDialog(msg);
    }
}
