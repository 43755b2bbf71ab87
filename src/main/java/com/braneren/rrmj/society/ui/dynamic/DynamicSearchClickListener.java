/*
 * Runs a search with the text of a tapped keyword view.
 */
package com.braneren.rrmj.society.ui.dynamic;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * 点击一个搜索词：用它搜索
 */
final class DynamicSearchClickListener implements View.OnClickListener {
    final DynamicSearchFragment fragment;

    DynamicSearchClickListener(DynamicSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks from views that aren't TextViews are ignored.
        if (v instanceof TextView) {
            // The text is trimmed, so "  ab " searches for "ab" and a blank label does nothing.
            String key = ((TextView) v).getText().toString().trim();
            if (!TextUtils.isEmpty(key)) {
                fragment.onItemClick(key);
            }
        }
    }
}
