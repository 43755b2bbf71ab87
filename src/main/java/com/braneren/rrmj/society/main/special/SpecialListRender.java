/*
 * Binds one album row of a recycler list and opens that album when the row is tapped. bindData
 * takes the item at the given position from the adapter's shared data list, loads its cover and
 * title into the holder's views, and keeps it in a field. The click listener is registered once in
 * initListener and reads that kept item's id and type.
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
import com.braneren.rrmj.society.parcel.SpecialListParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 专辑列表的一项：封面、标题；点击打开该专辑
 */
public class SpecialListRender extends ExtraTypeRender<SpecialListParcel> implements View.OnClickListener {

    /**
     * Last item bound to this holder; it stays null until bindData runs, which is why onClick
     * checks it.
     */
    private SpecialListParcel item;

    public SpecialListRender(Context context, BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.item_special_list, null, adapter);
    }

    @Override
    public void initListener() {
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position) {
        // The cast assumes the entry at this position is a SpecialListParcel; any other type
        // throws ClassCastException.
        item = (SpecialListParcel) adapter.getData().get(position);
        ImageLoadUtils.showPictureWithHorizontalPlaceHolder(context, item.getCover(),
                holder.obtainView(R.id.iv_item_show_image, ImageView.class));
        holder.obtainView(R.id.tv_item_show_title, TextView.class).setText(item.getTitle());
    }

    @Override
    public void onClick(View v) {
        // A tap that arrives before any bind is ignored.
        if (item != null) {
            ActivityUtils.goSpecialActivity(context, item.getId(), item.getType());
        }
    }
}
