/*
 * Feeds a flow layout of episode cells for the detail page's collapsed view. It reads the outer
 * TVDetailInfoRecycleAdapter's expand flags and binds normal cells through
 * EpisodeMoreAdapter.bindEpisode.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.PlayUrlParcel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 剧集详情的分集(前两行): 点一集交给播放回调(View的tag是这一集);
 * 可以展开且还没展开时, 最后一格显示"展开", 点击后在原处展开其余分集
 */
public class EpisodeLessAdapter extends TagAdapter<PlayUrlParcel> {

    private final TVDetailInfoRecycleAdapter adapter;
    private final TVDetailInfoRecycleAdapter.EpisodeViewHeaderHolder holder;

    public EpisodeLessAdapter(TVDetailInfoRecycleAdapter adapter, List<PlayUrlParcel> episodes,
                              TVDetailInfoRecycleAdapter.EpisodeViewHeaderHolder holder) {
        super(episodes);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public View getView(FlowLayout parent, int position, final PlayUrlParcel item) {
        // A fresh cell is inflated for every position; nothing is recycled.
        View view = LayoutInflater.from(adapter.mActivity).inflate(R.layout.item_tv_episode, parent, false);
        TextView episodeView = (TextView) view.findViewById(R.id.tv_episode);
        View newFlag = view.findViewById(R.id.iv_episode_new);
        // The expand cell replaces the last item only while expanding is offered and not yet done;
        // with 12 episodes, position 11 shows 展开 instead of its episode.
        if (adapter.bShowExpanable && !adapter.bExpanable && position == getCount() - 1) {
            episodeView.setText("展开");
            newFlag.setVisibility(View.GONE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the shared flag first so the redraw below rebuilds the last cell as a
                    // normal episode instead of the expand cell.
                    adapter.bExpanable = true;
                    holder.el_item_tv_episode.setExpanded(true, true);
                    notifyDataChanged();
                }
            });
            return view;
        }
        EpisodeMoreAdapter.bindEpisode(adapter, view, episodeView, newFlag, item);
        return view;
    }

}
