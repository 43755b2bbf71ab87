/*
 * Handles the search key of the soft keyboard on the add-follow search box. It hides the keyboard
 * first. When the trimmed box text is non-empty, it shows the result list and refreshes it through
 * the activity's listViewHelper.
 */
package com.braneren.rrmj.society.ui.dynamic.add;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 软键盘上的搜索键：收起键盘，按搜索框里的名字搜索
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final DynamicAddFollowActivity activity;

    SearchEditorActionListener(DynamicAddFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions return false, so the framework handles them as usual; the search
        // key always returns true, even when the box is blank.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        activity.hideKeyboard(activity.et_add_search);
        if (!TextUtils.isEmpty(activity.et_add_search.getText().toString().trim())) {
            activity.srl_refresh.setVisibility(View.VISIBLE);
            activity.listViewHelper.refresh();
        }
        return true;
    }
}
