/*
 * Binds one recommended-drama row and opens its detail page on click. The last bound item is
 * cached in a field, so the click handler, registered once in initListener, acts on the row's
 * current data even after the holder is recycled.
 */
package com.braneren.rrmj.society.category.render;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.parcel.RecDramaParcel;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

/**
 * 推荐剧集列表的一项: 竖版封面、标题、简介; 点击打开剧集详情
 */
public class RecDramaRender extends ExtraTypeRender<RecDramaParcel> implements View.OnClickListener {

    /**
     * Replaced on every bind and null before the first one, which the click guard checks.
     */
    private RecDramaParcel item;

    public RecDramaRender(Context context, BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.item_rec_drama, null, adapter);
    }

    @Override
    public void initListener() {
        // The listener is set once on the whole row; rebinding changes item, not the listener.
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position) {
        // Takes the item at the bound position from the outer adapter's data, so position must be
        // within that list.
        item = (RecDramaParcel) adapter.getData().get(position);
        ImageLoadUtils2.showPictureWithVerticalPlaceHolder(context, item.getVerticalUrl(),
                holder.obtainView(R.id.iv_item_cover, SimpleDraweeView.class), 100, 135);
        holder.obtainView(R.id.tv_item_title, TextView.class).setText(item.getTitle());
        holder.obtainView(R.id.tv_item_brief, TextView.class).setText(item.getShortBrief());
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks that arrive before any bind. The false flag is passed through unchanged.
        if (item != null) {
            ActivityUtils.goTVDetailActivity(context, item.getId(), false);
        }
    }

}
