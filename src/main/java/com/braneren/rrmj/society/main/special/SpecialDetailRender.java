/*
 * Renders one item of a special's detail list, with the layout id choosing between the header and
 * a regular entry. The header fills a wide cover and the brief and gets no click handler. Other
 * entries fill the cover, title, score and brief, and open a detail page on tap. The last bound
 * item is kept for the click.
 */
package com.braneren.rrmj.society.main.special;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.parcel.SpecialDetailParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 专辑详情的一项：头部(type 1)显示封面和简介；剧集(2)、视频(3)显示封面、标题、评分、简介，
 * 点击打开剧集或视频的详情
 */
public class SpecialDetailRender extends ExtraTypeRender<SpecialDetailParcel> implements View.OnClickListener {

    /**
     * Compared with the header layout to choose both the binding and the click handling.
     */
    private final int layoutId;
    private SpecialDetailParcel item;

    public SpecialDetailRender(Context context, int layoutId, BaseRecyclerViewAdapter adapter) {
        super(context, layoutId, null, adapter);
        this.layoutId = layoutId;
    }

    @Override
    public void initListener() {
        // Only non-header rows are made clickable.
        if (layoutId != R.layout.item_special_headerview) {
            holder.itemView.setOnClickListener(this);
        }
    }

    @Override
    public void bindData(int position) {
        item = (SpecialDetailParcel) adapter.getData().get(position);
        if (layoutId == R.layout.item_special_headerview) {
            ImageLoadUtils.showPictureNoScaleWithW720H320(context, item.getCover(),
                    holder.obtainView(R.id.iv_special_headview, ImageView.class));
            holder.obtainView(R.id.tv_headview_brief, TextView.class).setText(item.getBrief());
            // The header binds only the cover and the brief and stops here.
            return;
        }
        ImageLoadUtils.showPictureWithVerticalPlaceHolder(context, item.getCover(),
                holder.obtainView(R.id.iv_item_show_image, ImageView.class));
        holder.obtainView(R.id.tv_item_show_title, TextView.class).setText(item.getTitle());
        holder.obtainView(R.id.tv_show_grade, TextView.class).setText(item.getScore());
        holder.obtainView(R.id.tv_show_season_brief, TextView.class).setText(item.getBrief());
    }

    @Override
    public void onClick(View v) {
        // If no item has been bound yet, a click does nothing.
        if (item == null) {
            return;
        }
        // Only the video type opens the video detail; every other type, including drama entries,
        // opens the TV detail page.
        if (item.getType() == SpecialDetailAdapter.TYPE_VIDEO) {
            ActivityUtils.goVideoDetail(context, item.getId());
        } else {
            ActivityUtils.goTVDetailActivity(context, item.getId());
        }
    }
}
