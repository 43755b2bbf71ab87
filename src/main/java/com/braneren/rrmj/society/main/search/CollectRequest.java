/*
 * Request task that adds a subject to the user's collection, sending the caller's params to
 * subject/collect under ApiUrls.url.
 */
package com.braneren.rrmj.society.main.search;

import android.content.Context;
import android.os.Handler;

import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.VolleyRequestTask;
import com.braneren.rrmj.society.network.task.listener.TaskListener;

import java.util.Map;

/**
 * 收藏合辑
 */
public class CollectRequest extends VolleyRequestTask {

    public CollectRequest(Context context, String tag, TaskListener listener, Map<String, String> params, Handler handler) {
        super(context, handler, tag, listener, params);
        // Set after the super call, so it replaces the base constructor's url.
        url = ApiUrls.url + "subject/collect";
    }
}
