/*
 * Fetches the user's level time from the user/levelTime endpoint and writes the returned text into
 * the given TextView. Build it with an activity and a view, then call execute for each fetch. The
 * request carries the session token and a fixed Volley tag, and failures leave the view unchanged.
 */
package com.braneren.rrmj.society.ui.me;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.VolleyRequestTask;
import com.braneren.rrmj.society.network.task.listener.SimpleTaskListener;
import com.braneren.rrmj.society.session.UserSession;

/**
 * 取当前等级的可用时长，写进给定的 TextView
 */
final class LevelTimeTask {
    /**
     * Fixed tag attached to each request that execute sends.
     */
    private static final String VOLLEY_TAG_LEVEL_TIME = "LevelTimeTask_VOLLEY_TAG_LEVEL_TIME";

    private final Activity mActivity;
    private final TextView mTextView;

    LevelTimeTask(Activity activity, TextView textView) {
        this.mActivity = activity;
        this.mTextView = textView;
    }

    void execute() {
        VolleyRequestTask task = new VolleyRequestTask(mActivity, null, VOLLEY_TAG_LEVEL_TIME, new SimpleTaskListener() {
            @Override
            public void onSuccess(Object result) {
                JsonObject data = (JsonObject) result;
                // The text is set only when levelTime is present and not JSON null, so a missing
                // or null field keeps the view's old text.
                if (data.has("levelTime") && !data.get("levelTime").isJsonNull()) {
                    mTextView.setText(data.get("levelTime").getAsString());
                }
            }

            @Override
            public void onFail(String errorMsg) {
            }
        }, ApiParams.buildTokenParams(UserSession.getInstance().token));
        task.url = ApiUrls.url + "user/levelTime";
        task.execute();
    }
}
