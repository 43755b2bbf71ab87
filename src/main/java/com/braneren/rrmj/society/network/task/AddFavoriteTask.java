/*
 * Request task for adding a favorite. It passes the caller's context, handler, tag, listener and
 * params to VolleyRequestTask and only sets url to the add-favorite address.
 */
package com.braneren.rrmj.society.network.task;

import android.content.Context;
import android.os.Handler;

import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.listener.TaskListener;

import java.util.Map;

/**
 * 加收藏；调用者可把 url 换成剧集、电影的收藏接口
 */
public class AddFavoriteTask extends VolleyRequestTask {

    public AddFavoriteTask(Context context, Handler handler, String tag, TaskListener listener, Map<String, String> params) {
        super(context, handler, tag, listener, params);
        // This runs after super returns, so it replaces any url the base constructor set.
        url = ApiUrls.getAddFavoriteUrl();
    }
}
