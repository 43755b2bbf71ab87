/*
 * Request task for unfollowing a video's subtitle group. It reuses VolleyRequestTask with the
 * unsubscribe address.
 */
package com.braneren.rrmj.society.network.task;

import android.content.Context;
import android.os.Handler;

import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.listener.TaskListener;

import java.util.Map;

/**
 * 取消关注视频的字幕组
 */
public class UnfollowTask extends VolleyRequestTask {

    public UnfollowTask(Context context, Handler handler, String tag, TaskListener listener, Map<String, String> params) {
        super(context, handler, tag, listener, params);
        // Same address as UnfocusTask. This overrides the base constructor's url.
        url = ApiUrls.getUnsubscribeUrl();
    }
}
