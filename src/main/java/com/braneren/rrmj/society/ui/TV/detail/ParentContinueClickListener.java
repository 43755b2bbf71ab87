/*
 * A click handler whose body is empty. It only keeps a reference to the top fragment.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.view.View;

/**
 * 续播面板的空白处: 接住点击, 不让它落到下面的播放画面上(面板上的按钮各自处理)
 */
class ParentContinueClickListener implements View.OnClickListener {

    final VideoDetailTopFragment fragment;

    ParentContinueClickListener(VideoDetailTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
