/*
 * Runs a search with a tapped history row's text, found by id inside the row.
 */
package com.braneren.rrmj.society.ui.dynamic;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.joanzapata.android.recycleview.BaseQuickAdapter;
import com.braneren.rrmj.society.R;

/**
 * 点击一条搜索记录：用它搜索
 */
final class DynamicSearchItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final DynamicSearchFragment fragment;

    DynamicSearchItemClickListener(DynamicSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // If the row has no tv_item_search_history or its text is empty, the tap does nothing.
        TextView textView = (TextView) view.findViewById(R.id.tv_item_search_history);
        if (textView != null && !TextUtils.isEmpty(textView.getText())) {
            // Unlike keyword clicks, this text is passed on without trimming.
            fragment.onItemClick(textView.getText().toString());
        }
    }
}
