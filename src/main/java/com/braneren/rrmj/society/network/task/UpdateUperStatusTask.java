/*
 * Request task for marking subscribed uploaders as read. It reuses VolleyRequestTask and sets url
 * to the update-status address.
 */
package com.braneren.rrmj.society.network.task;

import android.content.Context;
import android.os.Handler;

import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.listener.TaskListener;

import java.util.Map;

/**
 * 把订阅的 UP 主标为已读(更新状态)
 */
public class UpdateUperStatusTask extends VolleyRequestTask {

    public UpdateUperStatusTask(Context context, Handler handler, String tag, TaskListener listener, Map<String, String> params) {
        super(context, handler, tag, listener, params);
        // This is assigned after super returns, so the base constructor's url is replaced.
        url = ApiUrls.getUpdateUperStatusUrl();
    }
}
