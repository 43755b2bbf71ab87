/*
 * Error listener that runs the shared VolleyErrorListener handling first and then forwards the
 * same VolleyError to an optional IVolleyCallBack.
 */
package com.braneren.rrmj.society.network.task;

import android.content.Context;
import android.os.Handler;

import com.android.volley.VolleyError;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;

/**
 * 请求出错：先按 VolleyErrorListener 处理，再把错误交给回调(可为 null)。
 */
public class CallBackErrorListener extends VolleyErrorListener {
    /**
     * May be null. Then only the base handling runs and nothing is forwarded.
     */
    private final IVolleyCallBack callBack;

    public CallBackErrorListener(Context context, Handler handler, IVolleyCallBack callBack) {
        super(context, handler);
        this.callBack = callBack;
    }

    @Override
    public void onErrorCallback(VolleyError error) {
        // Base handling runs first, so it happens even when no callback was given.
        super.onErrorCallback(error);
        if (callBack != null) {
            callBack.onResponseError(error);
        }
    }
}
