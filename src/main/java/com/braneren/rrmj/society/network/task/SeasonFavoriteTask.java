/*
 * Request task for adding a season to favorites. It reuses VolleyRequestTask and sets url to the
 * add-season-favorite address.
 */
package com.braneren.rrmj.society.network.task;

import android.content.Context;
import android.os.Handler;

import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.listener.TaskListener;

import java.util.Map;

/**
 * 收藏剧集；取消时调用者把 url 换成取消收藏接口
 */
public class SeasonFavoriteTask extends VolleyRequestTask {

    public SeasonFavoriteTask(Context context, Handler handler, String tag, TaskListener listener, Map<String, String> params) {
        super(context, handler, tag, listener, params);
        // This is set after super returns, overriding any url from the base constructor.
        url = ApiUrls.addSeasonFavoriteUrl();
    }
}
