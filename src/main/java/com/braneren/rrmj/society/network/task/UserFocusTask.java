/*
 * Request task whose url and params are both supplied after construction through setRequest or its
 * alias prepare, then sent with start.
 */
package com.braneren.rrmj.society.network.task;

import android.content.Context;
import android.os.Handler;

import com.braneren.rrmj.society.network.task.listener.TaskListener;

import java.util.Map;

/**
 * 关注、取消关注用户(字幕组)；地址和参数由调用者在 prepare/setRequest 中给出。
 */
public class UserFocusTask extends VolleyRequestTask {

    public UserFocusTask(Context context, Handler handler, String tag, TaskListener listener) {
        // Until setRequest runs, params are null and url is whatever the base constructor set.
        super(context, handler, tag, listener, null);
    }

    public UserFocusTask setRequest(String url, Map<String, String> params) {
        this.url = url;
        // Replaces the null params given to super. Returns this for chaining into start.
        this.mParams = params;
        return this;
    }

    public UserFocusTask prepare(String url, Map<String, String> params) {
        return setRequest(url, params);
    }

    public void start() {
        execute();
    }
}
