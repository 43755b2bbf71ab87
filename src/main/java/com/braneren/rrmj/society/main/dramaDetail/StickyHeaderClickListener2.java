package com.braneren.rrmj.society.main.dramaDetail;

import android.view.View;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点吸顶的评论输入栏: 打开评论框写新评论
 */
class StickyHeaderClickListener2 implements StickyRecyclerHeadersTouchListener.OnHeaderClickListener {

    final MovieDetailActivity activity;

    StickyHeaderClickListener2(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderClick(View header, int position, long headerId) {
        if (!activity.isLogin()) {
            ActivityUtils.goLoginActivityAndToast(activity);
            return;
        }
        if (activity.commentLayoutView == null) {
            return;
        }
        activity.bReply = false;
        activity.mReplyParcel = null;
        activity.commentLayoutView.setContentHint("说点什么吧");
        activity.commentLayoutView.setVisibility(View.VISIBLE);
        activity.commentLayoutView.getEditTextContent().requestFocus();
        activity.showKeyboard();
    }
}
