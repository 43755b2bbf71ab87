/*
 * Forwards the post button's click, with the clicked view, to the fragment's onClick. The bound
 * view holder is kept alongside.
 */
package com.braneren.rrmj.society.ui.community;

import android.view.View;

/**
 * 发帖按钮的点击交给页面的 onClick
 */
final class FabClickListener implements View.OnClickListener {
    final CommunityListFragment$$ViewBinder.BoundViewHolder<?> holder;
    final CommunityListFragment target;

    FabClickListener(CommunityListFragment$$ViewBinder.BoundViewHolder<?> holder, CommunityListFragment target) {
        this.holder = holder;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
