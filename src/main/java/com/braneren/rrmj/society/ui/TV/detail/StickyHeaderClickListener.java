/*
 * Puts the bottom fragment into new-comment mode when the pinned header is tapped, after first
 * checking that the user is logged in.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.view.View;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点吸顶的评论输入栏: 写新评论
 */
class StickyHeaderClickListener implements StickyRecyclerHeadersTouchListener.OnHeaderClickListener {

    final VideoDetailBottomFragment fragment;

    StickyHeaderClickListener(VideoDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderClick(View header, int position, long headerId) {
        if (!fragment.isLogin()) {
            ActivityUtils.goLoginActivityAndToast(fragment.mActivity);
            return;
        }
        // Clearing the reply flag and the reply target makes the next send a top-level comment,
        // even if a reply was started earlier.
        fragment.bReply = false;
        fragment.mReplyParcel = null;
        fragment.commentLayoutView.setContentHint("说点什么吧");
        // Focus is requested before showKeyboard so that the keyboard attaches to the comment
        // field.
        fragment.commentLayoutView.getEditTextContent().requestFocus();
        fragment.showKeyboard();
    }
}
