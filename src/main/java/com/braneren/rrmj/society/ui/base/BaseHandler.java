/*
 * Routes Messages by their what code to an IHandlerCallBack, and times the network wait dialog on
 * the wrapped Handler. A start message shows the dialog and schedules a timeout message 100 s
 * ahead. A stop message cancels the timeout and hides the dialog. If the timeout fires, it hides
 * the dialog and reports a network error. With a null callback, only the timeout scheduling still
 * runs.
 */
package com.braneren.rrmj.society.ui.base;

import android.os.Handler;
import android.os.Message;

import com.braneren.rrmj.society.common.CommonConstant;

/**
 * Handler 事件 处理
 */
public class BaseHandler implements CommonConstant {
    private static final String TAG = BaseHandler.class.getSimpleName();
    private IHandlerCallBack mHandlerCallBack = null;
    private Handler mHandler = null;

    public BaseHandler(Handler handler, IHandlerCallBack mCallBack) {
        this.mHandlerCallBack = mCallBack;
        this.mHandler = handler;
    }

    /**
     * Handler 消息处理
     *
     * @param msg
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 170://UI 刷新
                if (mHandlerCallBack != null) {
                    mHandlerCallBack.refreshUI(msg);
                }
                break;
            case 187://网络请求-弹出-等待对话框
                //网络请求准备执行，启动超时处理
                mHandler.removeMessages(221);
                mHandler.removeMessages(187);
                mHandler.sendEmptyMessageDelayed(221, 100 * 1000);
                if (mHandlerCallBack != null) {
                    mHandlerCallBack.showDialog(true);
                }
                break;
            case 204://网络请求-移除-等待对话框
                //移除网络超时处理
                mHandler.removeMessages(221);
                // Extra queued stop messages are dropped, so a burst of stops hides the dialog
                // once.
                mHandler.removeMessages(204);
                if (mHandlerCallBack != null) {
                    mHandlerCallBack.showDialog(false);
                }
                break;
            case 221://网络请求无响应处理
                //网络请求执行已经超时，移除网络超时处理 Handler
                mHandler.removeMessages(221);
                //取消对话框，如果存在
                if (mHandlerCallBack != null) {
                    mHandlerCallBack.showDialog(false);
                    // The dialog is hidden before the error callback runs, so the error handler
                    // does not have to close it.
                    mHandlerCallBack.handleNetworkError(msg);
                }
                break;
            case 238://初始化 对话框
                if (mHandlerCallBack != null) {
                    mHandlerCallBack.handlerDialog(msg);
                }
                break;
            // Any code not listed is handled like a UI refresh.
            default:
                if (mHandlerCallBack != null) {
                    mHandlerCallBack.refreshUI(msg);
                }
                break;
        }
    }

    /**
     * Handler 接口回调
     */

    public interface IHandlerCallBack {
        public void refreshUI(Message msg);

        public void handleNetworkError(Message msg);

        public void showDialog(boolean bShow);

        void handlerDialog(Message msg);
    }
}
