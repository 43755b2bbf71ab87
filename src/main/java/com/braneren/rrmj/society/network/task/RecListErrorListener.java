package com.braneren.rrmj.society.network.task;

import android.content.Context;
import android.os.Handler;

import com.android.volley.VolleyError;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;

/**
 * RecListTaskParams 的请求出错：先按 VolleyErrorListener 处理，再把错误交给回调。
 */
public class RecListErrorListener extends VolleyErrorListener {
    private final RecListTaskParams task;

    public RecListErrorListener(RecListTaskParams task, Context context, Handler handler) {
        super(context, handler);
        this.task = task;
    }

    @Override
    public void onErrorCallback(VolleyError error) {
        super.onErrorCallback(error);
        if (task.callBack != null) {
            task.callBack.onResponseError(error);
        }
    }
}
