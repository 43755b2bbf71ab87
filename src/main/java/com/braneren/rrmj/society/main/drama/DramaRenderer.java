/*
 * Renders the constant heading row of the drama page's recently updated section. The grid beneath
 * it comes from a separate renderer.
 */
package com.braneren.rrmj.society.main.drama;

import android.content.Context;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.parcel.DramaIndexParcel;

/**
 * 剧集页“最近更新”版块的标题，其下一行是最近更新的网格
 */
public class DramaRenderer extends ExtraTypeRender<DramaIndexParcel> {

    public DramaRenderer(Context context, BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.item_drama_title, null, adapter);
    }

    @Override
    public void bindData(int position) {
        // The heading is fixed text, so neither the position nor the adapter data is read.
        holder.obtainView(R.id.tv_title, TextView.class).setText("最近更新");
    }
}
