/*
 * Request task for cancelling a favorite. It hands all arguments to VolleyRequestTask and sets url
 * to the cancel-favorite address.
 */
package com.braneren.rrmj.society.network.task;

import android.content.Context;
import android.os.Handler;

import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.listener.TaskListener;

import java.util.Map;

/**
 * 取消收藏；调用者可把 url 换成对应的取消收藏、删除收藏接口
 */
public class CancelFavoriteTask extends VolleyRequestTask {

    public CancelFavoriteTask(Context context, Handler handler, String tag, TaskListener listener, Map<String, String> params) {
        super(context, handler, tag, listener, params);
        // This is set after super returns, replacing any url from the base constructor.
        url = ApiUrls.getCancelFavoriteUrl();
    }
}
