/*
 * Sends a reply to one reply inside a floor. The checks run in order, and each one stops the send:
 * login, then the sign-in rule, then non-empty content. The request carries the floor's reply id,
 * the article id and the target reply id from the event, and its result goes to UploadCallback.
 */
package com.braneren.rrmj.society.ui.community;

import android.text.TextUtils;
import android.view.View;

import com.braneren.rrmj.society.eventbus.event.Reply2ReplyEvent;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.VolleyRequestTask;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送对楼中某条回复的回复：与回复这层楼相同的检查（登录、签到次数、内容不能为空），
 * 再带上被回复的那条回复的 id 发出
 */
final class ReplyClickListener implements View.OnClickListener {
    final CommunityArticleReplyActivity activity;
    final Reply2ReplyEvent event;

    ReplyClickListener(CommunityArticleReplyActivity activity, Reply2ReplyEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isLogin()) {
            activity.loginActivity();
            return;
        }
        // When sign-in is required, fewer than two sign-ins opens the dialog instead; a count of 1
        // stops here and a count of 2 passes.
        if (UserSession.getInstance().signInRequired && UserSession.getInstance().signInCount < 2) {
            activity.dialog();
            return;
        }
        // The text is trimmed only for this check, so whitespace-only text counts as empty, but
        // the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(activity.rlv_reply.getContentText().trim())) {
            ToastUtils.showShort(activity, "\u56de\u590d\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSession.getInstance().token);
        params.put("replyId", String.valueOf(activity.mReplyParcel.getId()));
        params.put("content", activity.rlv_reply.getContentText());
        params.put("articleId", String.valueOf(activity.mReplyParcel.getArticleId()));
        // The target id comes from the event captured when this listener was made, so a different
        // target needs a new listener.
        params.put("reply2ReplyId", String.valueOf(event.getReply2ReplyId()));
        params.put("securityCode", ApiUrls.SECURITY_CODE);
        new VolleyRequestTask(activity, activity.mHandler,
                "CommunityArticleReplyActivityVOLLEY_TAG_TWO", new UploadCallback(activity), params).execute();
    }
}
