/*
 * Swaps the two underline views of the search box when focus changes. add_wrt shows while the box
 * has focus and add_def shows otherwise, so when both exist exactly one is visible after each
 * change.
 */
package com.braneren.rrmj.society.ui.dynamic.add;

import android.view.View;

/**
 * 搜索框获得焦点时显示输入状态的下划线，失去焦点时恢复默认的
 */
final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final DynamicAddFollowActivity activity;

    SearchFocusChangeListener(DynamicAddFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (activity.add_def != null) {
            activity.add_def.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        }
        if (activity.add_wrt != null) {
            activity.add_wrt.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        }
    }
}
