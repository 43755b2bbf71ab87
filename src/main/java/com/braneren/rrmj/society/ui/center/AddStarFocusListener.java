/*
 * Handles the server reply to a request to follow or unfollow a star. CancelStarFocusListener
 * reuses this flow with focus set to false.
 */
package com.braneren.rrmj.society.ui.center;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 关注（或取消关注）明星的结果：成功后记下新状态并更新关注按钮
 */
class AddStarFocusListener extends VolleyResponseListener {
    final CenterStarActivity activity;
    /**
     * The follow state to record on success: true for follow, false for unfollow.
     */
    private final boolean focus;

    AddStarFocusListener(CenterStarActivity activity, Context context) {
        this(activity, context, true);
    }

    AddStarFocusListener(CenterStarActivity activity, Context context, boolean focus) {
        super(context);
        this.activity = activity;
        this.focus = focus;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        // The progress indicator is hidden first, on success and on failure alike.
        activity.showProgress(false);
        if (isSuccess) {
            // Relies on actorIndexParcel having been set by CenterStarDataSource. The header is
            // then redrawn from it, so the follow button shows the new state.
            activity.actorIndexParcel.setFocus(focus);
            activity.setHeaderView(activity.actorIndexParcel);
        } else {
            // On failure the server message is shown and the stored follow state stays as it was.
            ToastUtils.showShort(mContext, codeMsg);
        }
    }
}
