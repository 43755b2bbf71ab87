package com.braneren.rrmj.society.network.task;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.ui.base.BaseActivity;

/**
 * 动态详情的请求出错：先按 VolleyErrorListener 处理，再把错误交给任务的回调。
 */
public class DynamicDetailErrorListener extends VolleyErrorListener {
    private final DynamicDetailTask task;

    public DynamicDetailErrorListener(DynamicDetailTask task, BaseActivity activity, Handler handler) {
        super(activity, handler);
        this.task = task;
    }

    @Override
    public void onErrorCallback(VolleyError error) {
        super.onErrorCallback(error);
        if (task.mCallBack != null) {
            task.mCallBack.onResponseError(error);
        }
    }
}
