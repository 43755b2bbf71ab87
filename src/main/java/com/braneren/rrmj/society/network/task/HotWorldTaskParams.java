/*
 * Holder of the context, handler, tag and callback that one hot-word request shares between its
 * success and error listeners. The fields are final and set once.
 */
package com.braneren.rrmj.society.network.task;

import android.content.Context;
import android.os.Handler;

import com.braneren.rrmj.society.network.task.base.IVolleyCallBack;

/**
 * 搜索热词请求的参数：由 HotWorldSuccessListener、HotWorldErrorListener 共用。
 */
public class HotWorldTaskParams {
    public final Context context;
    public final Handler handler;
    public final String tag;
    /**
     * May be null. Both listeners then skip delivery.
     */
    public final IVolleyCallBack callBack;

    public HotWorldTaskParams(Context context, Handler handler, String tag, IVolleyCallBack callBack) {
        this.context = context;
        this.handler = handler;
        this.tag = tag;
        this.callBack = callBack;
    }
}
