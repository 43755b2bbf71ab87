/*
 * Request task for unsubscribing from a subtitle group. It reuses VolleyRequestTask with the
 * unsubscribe address.
 */
package com.braneren.rrmj.society.network.task;

import android.content.Context;
import android.os.Handler;

import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.listener.TaskListener;

import java.util.Map;

/**
 * 取消关注(订阅)字幕组
 */
public class UnfocusTask extends VolleyRequestTask {

    public UnfocusTask(Context context, Handler handler, String tag, TaskListener listener, Map<String, String> params) {
        super(context, handler, tag, listener, params);
        // Same address as UnfollowTask. This is set after super returns.
        url = ApiUrls.getUnsubscribeUrl();
    }
}
