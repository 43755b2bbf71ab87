/*
 * Request task for removing an info item from favorites. It passes everything to VolleyRequestTask
 * and points url at the delete-favorite-info address.
 */
package com.braneren.rrmj.society.network.task;

import android.content.Context;
import android.os.Handler;

import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.task.listener.TaskListener;

import java.util.Map;

/**
 * 取消收藏资讯
 */
public class CancelFavoriteTask2 extends VolleyRequestTask {

    public CancelFavoriteTask2(Context context, Handler handler, String tag, TaskListener listener, Map<String, String> params) {
        super(context, handler, tag, listener, params);
        // This is assigned after super returns, so it overrides the base constructor's url.
        url = RrmjApiURLConstant.getUserDelFavoInfoURL();
    }
}
