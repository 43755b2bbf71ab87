/*
 * Request task for deleting a collected news item. It reuses VolleyRequestTask and sets url to the
 * cancel-news-collect address.
 */
package com.braneren.rrmj.society.network.task;

import android.content.Context;
import android.os.Handler;

import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.listener.TaskListener;

import java.util.Map;

/**
 * 删除收藏的资讯
 */
public class CancelNewsFavoriteTask extends VolleyRequestTask {

    public CancelNewsFavoriteTask(Context context, Handler handler, String tag, TaskListener listener, Map<String, String> params) {
        super(context, handler, tag, listener, params);
        // This is set after super returns, replacing any url from the base constructor.
        url = ApiUrls.getCancelNewsCollectUrl();
    }
}
