/*
 * A click on a reply inside a floor reads that reply from the view's tag. It posts a
 * Reply2ReplyEvent with the reply's id and author name on the default EventBus, so subscribers can
 * switch the reply target.
 */
package com.braneren.rrmj.society.ui.community;

import android.view.View;

import com.braneren.rrmj.society.eventbus.event.Reply2ReplyEvent;
import com.braneren.rrmj.society.parcel.ReplyChildParcel;

import de.greenrobot.event.EventBus;

/**
 * 点楼中的一条回复（View 的 tag 是这条回复）：改为回复这条回复的作者
 */
final class ReplyListener implements View.OnClickListener {
    final CommunityArticleReplyActivity activity;

    ReplyListener(CommunityArticleReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Views with a different tag or no tag do nothing.
        if (v.getTag() instanceof ReplyChildParcel) {
            ReplyChildParcel child = (ReplyChildParcel) v.getTag();
            Reply2ReplyEvent event = new Reply2ReplyEvent();
            event.setReply2ReplyId(child.getId());
            event.setReplyName(child.getAuthorName());
            EventBus.getDefault().post(event);
        }
    }
}
