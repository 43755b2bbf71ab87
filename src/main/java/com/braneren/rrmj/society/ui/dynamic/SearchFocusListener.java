/*
 * Swaps two underline views under the follow page's search box as its focus changes.
 */
package com.braneren.rrmj.society.ui.dynamic;

import android.view.View;

/**
 * 搜索框获得焦点时显示输入状态的下划线，失去焦点时恢复默认的
 */
final class SearchFocusListener implements View.OnFocusChangeListener {
    final DynamicFollowActivity activity;

    SearchFocusListener(DynamicFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each view is checked for null, so a focus change before the views are bound leaves them
        // alone.
        if (activity.tv_def != null) {
            // The two views are always shown in opposite states: tv_wrt when focused, tv_def when
            // not.
            activity.tv_def.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        }
        if (activity.tv_wrt != null) {
            activity.tv_wrt.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        }
    }
}
