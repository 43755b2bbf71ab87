/*
 * Binds one category video cell and opens the video detail page on click. The item bound last is
 * cached in a field, so the single listener set in initListener always acts on the cell's current
 * data. The layout is a constructor argument, so subclasses reuse this binding with other layouts.
 */
package com.braneren.rrmj.society.category.render;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.parcel.CategoryIndexListParcel;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

/**
 * 分类视频网格的一项: 封面、标题、播放数; 点击打开视频详情
 */
public class VideosRender extends ExtraTypeRender<CategoryIndexListParcel> implements View.OnClickListener {

    /**
     * Replaced on every bind; null until the first bind.
     */
    private CategoryIndexListParcel item;

    /**
     * Any layout passed here must contain the cover, title and count views that bindData looks up.
     */
    public VideosRender(Context context, int layoutId, BaseRecyclerViewAdapter adapter) {
        super(context, layoutId, null, adapter);
    }

    @Override
    public void initListener() {
        // The listener is set once on the whole cell; rebinding changes only the cached item.
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position) {
        // Takes the item at the bound position from the outer adapter's data, so position must be
        // within that list.
        item = (CategoryIndexListParcel) adapter.getData().get(position);
        ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, item.getCover(),
                holder.obtainView(R.id.iv_item_cover, SimpleDraweeView.class), 160, 90);
        holder.obtainView(R.id.tv_item_title, TextView.class).setText(item.getTitle());
        holder.obtainView(R.id.tv_item_count, TextView.class).setText(item.getViewCount());
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks that arrive before any bind, when item is still null.
        if (item != null) {
            ActivityUtils.goVideoDetail(context, item.getId());
        }
    }

}
