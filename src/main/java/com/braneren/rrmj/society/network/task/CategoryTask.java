/*
 * Request task for the category list. It uses a fixed tag and params built from the current
 * UserSession token.
 */
package com.braneren.rrmj.society.network.task;

import android.content.Context;
import android.os.Handler;

import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.session.UserSession;

/**
 * 取当前用户的分类列表(登录、退出后重取)。
 */
public class CategoryTask extends VolleyRequestTask {

    public CategoryTask(Context context, Handler handler, TaskListener listener) {
        // The token is read when the task is constructed. A task built before login or logout
        // therefore carries the old token, so a new task is needed after either.
        super(context, handler, "volley_get_category_second", listener,
                ApiParams.buildTokenParams(UserSession.getInstance().token));
        url = ApiUrls.getCategoryListUrl();
    }
}
