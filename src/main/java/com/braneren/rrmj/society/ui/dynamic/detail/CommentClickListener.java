/*
 * Handles taps inside a comment list row, reading the row position and CommentParcel from the
 * view's tags. Tapping the row body posts a CommentEvent carrying the parcel on the default
 * EventBus. Tapping the like area sends a guest to login; for a logged-in user it calls the
 * fragment's delCommentLike or addCommentLike, chosen by the parcel's current liked state.
 */
package com.braneren.rrmj.society.ui.dynamic.detail;

import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.eventbus.event.CommentEvent;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

import de.greenrobot.event.EventBus;

/**
 * 评论列表项里的点击(位置和评论在控件的 tag 里)：回复这条评论，或给它点赞/取消点赞
 */
final class CommentClickListener implements View.OnClickListener {
    final DynamicCommentFragment fragment;

    CommentClickListener(DynamicCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Object position = v.getTag(R.id.id_target_position);
        CommentParcel parcel = (CommentParcel) v.getTag(R.id.id_target_parcel);
        // Views that lack either tag, or whose position tag is not an Integer, are ignored before
        // any cast can fail.
        if (!(position instanceof Integer) || parcel == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_item_comment:
                // 由 onEventMainThread(CommentEvent) 检查登录后交给详情页展开回复框
                CommentEvent event = new CommentEvent();
                event.setCommentParcel(parcel);
                EventBus.getDefault().post(event);
                break;
            case R.id.rl_item_like:
                if (!BaseActivity.isLogin()) {
                    ActivityUtils.goLoginActivityAndToast(fragment.mActivity);
                } else if (parcel.isLiked()) {
                    fragment.delCommentLike(parcel, (Integer) position);
                } else {
                    fragment.addCommentLike(parcel, (Integer) position);
                }
                break;
        }
    }
}
