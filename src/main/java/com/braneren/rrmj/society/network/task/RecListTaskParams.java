/*
 * Parameter holder for the search-page recommendation request. It adds nothing to
 * HotWorldTaskParams and only gives the RecList listeners their own type.
 */
package com.braneren.rrmj.society.network.task;

import android.content.Context;
import android.os.Handler;

import com.braneren.rrmj.society.network.task.base.IVolleyCallBack;

/**
 * 搜索页推荐列表请求的参数：由 RecListSuccessListener、RecListErrorListener 共用；字段同 HotWorldTaskParams。
 */
public class RecListTaskParams extends HotWorldTaskParams {

    public RecListTaskParams(Context context, Handler handler, String tag, IVolleyCallBack callBack) {
        super(context, handler, tag, callBack);
    }
}
