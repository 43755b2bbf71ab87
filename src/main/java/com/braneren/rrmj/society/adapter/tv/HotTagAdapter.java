/*
 * Turns each hot search string into a tag view for a flow layout, inflating it with the outer
 * TVSearchAdapter's inflater.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 搜索页"热门搜索"的标签
 */
public class HotTagAdapter extends TagAdapter<String> {

    private final TVSearchAdapter.ViewHolder1 holder;
    private final TVSearchAdapter adapter;

    public HotTagAdapter(TVSearchAdapter.ViewHolder1 holder, List<String> hotSearch, TVSearchAdapter adapter) {
        super(hotSearch);
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public View getView(FlowLayout parent, int position, String text) {
        // The cast requires the root of item_search_hot_tag to be a TextView; a new view is
        // inflated for every tag, with no reuse.
        TextView tag = (TextView) adapter.mLayoutInflater.inflate(R.layout.item_search_hot_tag, parent, false);
        tag.setText(text);
        return tag;
    }

}
