/*
 * Feeds the flow layout of episodes shown after expanding, and holds bindEpisode, which both
 * episode adapters use so their cells look and click the same. Collapsing resets the outer
 * adapter's flag and redraws the outer list.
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
 * 剧集详情展开后的其余分集; 最后的"-1"是结束标记, 显示"收起", 点击后收起
 */
public class EpisodeMoreAdapter extends TagAdapter<PlayUrlParcel> {

    private final TVDetailInfoRecycleAdapter adapter;

    public EpisodeMoreAdapter(TVDetailInfoRecycleAdapter adapter, List<PlayUrlParcel> episodes) {
        super(episodes);
        this.adapter = adapter;
    }

    @Override
    public View getView(FlowLayout parent, int position, PlayUrlParcel item) {
        View view = LayoutInflater.from(adapter.mActivity).inflate(R.layout.item_tv_episode, parent, false);
        TextView episodeView = (TextView) view.findViewById(R.id.tv_episode);
        View newFlag = view.findViewById(R.id.iv_episode_new);
        // Compared as text, so only an episode string of exactly -1 is the end marker.
        if ("-1".equals(item.getEpisode())) {
            episodeView.setText("收起");
            newFlag.setVisibility(View.GONE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.bExpanable = false;
                    // Notifies the outer detail adapter, not this one, so the whole section
                    // rebinds in its collapsed state.
                    adapter.notifyDataSetChanged();
                }
            });
            return view;
        }
        bindEpisode(adapter, view, episodeView, newFlag, item);
        return view;
    }

    /**
     * 一集: 集数、新剧集标记、上次看到的这一集选中; 点击交给播放回调, View的tag是这一集
     */
    static void bindEpisode(final TVDetailInfoRecycleAdapter adapter, View view, TextView episodeView, View newFlag,
                            final PlayUrlParcel item) {
        episodeView.setText(item.getEpisode());
        newFlag.setVisibility(item.isNew() ? View.VISIBLE : View.GONE);
        // Selected when lastPlayNum as text equals the episode text, e.g. 5 matches "5" but not
        // "05".
        view.setSelected(String.valueOf(adapter.lastPlayNum).equals(item.getEpisode()));
        // The tag carries the episode so the shared mClick handler can read it from the clicked
        // view.
        view.setTag(item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mClick is looked up at click time, so a handler set after binding still receives
                // the tap; with none set the tap does nothing.
                if (adapter.mClick != null) {
                    adapter.mClick.onClick(v);
                }
            }
        });
    }

}
