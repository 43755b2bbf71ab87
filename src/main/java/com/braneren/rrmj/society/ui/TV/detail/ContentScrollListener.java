/*
 * Closes the comment keyboard when the user starts dragging the detail list.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.support.v7.widget.RecyclerView;

/**
 * 列表开始被拖动时收起评论的软键盘
 */
class ContentScrollListener extends RecyclerView.OnScrollListener {

    final VideoDetailBottomFragment fragment;

    ContentScrollListener(VideoDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the start of a drag counts, not a fling or settling. With no comment box the check
        // is skipped.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && fragment.commentLayoutView != null) {
            fragment.hideKeyboard(fragment.commentLayoutView.getEditTextContent());
        }
    }
}
