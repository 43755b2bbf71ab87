/*
 * Renders one hot drama row of the drama page, reading from the dramaList of the single
 * DramaIndexParcel at data position 0 rather than from its own position. bindData keeps the drama
 * it shows, and a click on the row opens that drama's detail page.
 */
package com.braneren.rrmj.society.main.drama;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVGridLayoutManager;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.parcel.DramaIndexParcel;
import com.braneren.rrmj.society.parcel.RecDramaParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 剧集页五个版块之后的热门剧：每行一部(第 position-5 部)，竖版封面、剧名、简介、更新信息；
 * 点击打开剧集详情
 */
public class DefaultDramaRenderer extends ExtraTypeRender<RecDramaParcel> implements View.OnClickListener {

    private RecDramaParcel item;

    public DefaultDramaRenderer(Context context, BaseRecyclerViewAdapter adapter, BRVGridLayoutManager layoutManager) {
        super(context, R.layout.item_drama_hot, null, adapter);
    }

    @Override
    public void initListener() {
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position) {
        // 前5行是版块，热门剧从第5行开始
        item = ((DramaIndexParcel) adapter.getData().get(0)).dramaList.get(position - TVDramaAdapter.TYPE_HEADER_5);
        ImageLoadUtils.showPictureWithVerticalPlaceHolder(context, item.getVerticalUrl(),
                holder.obtainView(R.id.iv_item_cover, ImageView.class));
        holder.obtainView(R.id.tv_item_title, TextView.class).setText(item.getTitle());
        holder.obtainView(R.id.tv_item_brief, TextView.class).setText(item.getShortBrief());
        // With no update info the line stays empty; otherwise, for example, upInfo 12 reads
        // 更新至12集.
        holder.obtainView(R.id.tv_item_info, TextView.class)
                .setText(item.getUpInfo() == null ? "" : "更新至" + item.getUpInfo() + "集");
    }

    @Override
    public void onClick(View v) {
        // Clicks before the first bind do nothing.
        if (item != null) {
            ActivityUtils.goTVDetailActivity(context, item.getId());
        }
    }
}
