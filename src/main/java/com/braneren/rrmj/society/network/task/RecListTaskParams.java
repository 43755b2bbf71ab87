package com.braneren.rrmj.society.network.task;

import android.content.Context;
import android.os.Handler;

import com.braneren.rrmj.society.network.task.base.IVolleyCallBack;

/**
 * 搜索页推荐列表请求的参数：由 RecListSuccessListener、RecListErrorListener 共用。
 */
public class RecListTaskParams {
    public final Context context;
    public final Handler handler;
    public final String tag;
    public final IVolleyCallBack callBack;

    public RecListTaskParams(Context context, Handler handler, String tag, IVolleyCallBack callBack) {
        this.context = context;
        this.handler = handler;
        this.tag = tag;
        this.callBack = callBack;
    }
}
