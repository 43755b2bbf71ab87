/*
 * Error listener for the dynamic-detail request. It takes the callback from the given
 * DynamicDetailTask and uses the activity as context.
 */
package com.braneren.rrmj.society.network.task;

import android.os.Handler;

import com.braneren.rrmj.society.ui.base.BaseActivity;

/**
 * 动态详情的请求出错：先按 VolleyErrorListener 处理，再把错误交给任务的回调。
 */
public class DynamicDetailErrorListener extends CallBackErrorListener {

    public DynamicDetailErrorListener(DynamicDetailTask task, BaseActivity activity, Handler handler) {
        super(activity, handler, task.mCallBack);
    }
}
