/*
 * Sends the keyboard's search action to the same handler as the search button by passing that
 * button's view, so both routes run the same logic.
 */
package com.braneren.rrmj.society.main.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.braneren.rrmj.society.R;

/**
 * 软键盘上的搜索键：与点搜索按钮相同
 */
final class SearchActionListener implements TextView.OnEditorActionListener {
    final TVSearchActivity activity;

    SearchActionListener(TVSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.btnClickEvent(activity.findViewById(R.id.ibtn_tv_attention_search));
            // Returning true consumes the search action; any other action returns false and keeps
            // its default handling.
            return true;
        }
        return false;
    }
}
