/*
 * Toggles the video summary between expanded and collapsed. It passes the holder's summary text
 * view and the tapped view to IntroMoreClickListener.toggle.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;

/**
 * 视频简介的"展开/收起"
 */
class SummaryMoreClickListener implements View.OnClickListener {

    private final MovieDetailInfoRecycleAdapter.IntroViewHolder holder;
    private final MovieDetailInfoRecycleAdapter adapter;

    SummaryMoreClickListener(MovieDetailInfoRecycleAdapter.IntroViewHolder holder, MovieDetailInfoRecycleAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tapped view must be a TextView, or the cast throws.
        IntroMoreClickListener.toggle((TextView) holder.itemView.findViewById(R.id.tv_summary), (TextView) v);
    }
}
