/*
 * A VolleyRequestTask that changes only the endpoint. It keeps the inherited POST, the listener
 * routing and the error handling.
 */
package com.braneren.rrmj.society.network.task;

import android.content.Context;
import android.os.Handler;

import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.listener.TaskListener;

import java.util.Map;

/**
 * 取用户未读消息数
 */
public class UserMsgTask extends VolleyRequestTask {

    public UserMsgTask(Context context, Handler handler, String tag, TaskListener listener, Map<String, String> params) {
        super(context, handler, tag, listener, params);
        // This replaces the default url set by the parent's field initializer. execute reads url
        // only when it runs, so this value is the one requested.
        url = ApiUrls.getUserMsgUrl();
    }
}
