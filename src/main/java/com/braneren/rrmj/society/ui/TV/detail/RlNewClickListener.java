/*
 * Hides the top fragment's new-feature hint view on any click.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.view.View;

/**
 * 新功能提示被点: 收起
 */
class RlNewClickListener implements View.OnClickListener {

    final VideoDetailTopFragment fragment;

    RlNewClickListener(VideoDetailTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.rl_new.setVisibility(View.GONE);
    }
}
