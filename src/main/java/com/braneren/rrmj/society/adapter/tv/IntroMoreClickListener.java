/*
 * Toggles the intro summary between COLLAPSED_LINES lines and unlimited lines and flips the button
 * text. toggle takes the two views directly and is static, so it works without a listener
 * instance.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;

/**
 * 剧集简介的"展开/收起"
 */
class IntroMoreClickListener implements View.OnClickListener {

    static final int COLLAPSED_LINES = 3;

    private final TVDetailInfoRecycleAdapter.IntroViewHolder holder;
    private final TVDetailInfoRecycleAdapter adapter;

    IntroMoreClickListener(TVDetailInfoRecycleAdapter.IntroViewHolder holder, TVDetailInfoRecycleAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        toggle((TextView) holder.itemView.findViewById(R.id.tv_summary), (TextView) v);
    }

    static void toggle(TextView summary, TextView more) {
        // Any maxLines other than Integer.MAX_VALUE counts as collapsed; e.g. 3 lines leads to
        // unlimited lines and the text 收起.
        boolean expanded = summary.getMaxLines() == Integer.MAX_VALUE;
        summary.setMaxLines(expanded ? COLLAPSED_LINES : Integer.MAX_VALUE);
        more.setText(expanded ? "展开" : "收起");
    }
}
