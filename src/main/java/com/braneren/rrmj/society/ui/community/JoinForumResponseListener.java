/*
 * Handles the result of joining or leaving a forum. The progress indicator is hidden first in
 * every case. Then the follow state is set to the flag given at creation, or the server message is
 * shown as a toast.
 */
package com.braneren.rrmj.society.ui.community;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 加入（或退出）专区的结果：成功后显示为已加入（或未加入）
 */
class JoinForumResponseListener extends VolleyResponseListener {
    final CommunityDetailActivity activity;
    /**
     * True means join and false means leave; the two-argument constructor means join.
     */
    private final boolean join;

    JoinForumResponseListener(CommunityDetailActivity activity, Context context) {
        this(activity, context, true);
    }

    JoinForumResponseListener(CommunityDetailActivity activity, Context context, boolean join) {
        super(context);
        this.activity = activity;
        this.join = join;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        activity.showProgress(false);
        if (isSuccess) {
            activity.setFocusStatus(join);
        } else {
            ToastUtils.showShort(mContext, codeMsg);
        }
    }
}
