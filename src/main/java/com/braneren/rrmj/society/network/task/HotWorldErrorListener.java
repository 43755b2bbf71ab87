/*
 * Error listener for a hot-word request. It takes the callback from the HotWorldTaskParams and
 * runs the base handling first.
 */
package com.braneren.rrmj.society.network.task;

import android.content.Context;
import android.os.Handler;

/**
 * HotWorldTaskParams 的请求出错：先按 VolleyErrorListener 处理，再把错误交给回调。
 */
public class HotWorldErrorListener extends CallBackErrorListener {

    public HotWorldErrorListener(HotWorldTaskParams task, Context context, Handler handler) {
        super(context, handler, task.callBack);
    }
}
