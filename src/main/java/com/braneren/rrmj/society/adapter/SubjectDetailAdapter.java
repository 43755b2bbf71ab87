/*
 * Fills HeaderListAdapter's item rows with subject videos. Each row gets a cover, a title and a
 * view count and opens the video detail when clicked. The header view goes to the base class
 * unchanged.
 */
package com.braneren.rrmj.society.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.CategoryIndexListParcel;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

/**
 * 专题详情: 第0项是头部, 后面是专题里的视频(两列); 点击视频打开视频详情
 */
public class SubjectDetailAdapter extends HeaderListAdapter<CategoryIndexListParcel> {

    public SubjectDetailAdapter(Activity activity, View headerView) {
        super(activity, headerView);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        return new ItemHolder(LayoutInflater.from(activity).inflate(R.layout.item_gridview_type_videos, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header holder is not an ItemHolder and needs no binding.
        if (!(holder instanceof ItemHolder)) {
            return;
        }
        // Position 0 is the header, so row 1 maps to items.get(0).
        final CategoryIndexListParcel item = items.get(position - 1);
        ItemHolder h = (ItemHolder) holder;
        ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(activity, item.getCover(), h.image, 160, 90);
        h.title.setText(item.getTitle());
        h.playCount.setText(item.getViewCount());
        // The listener captures this item, so a recycled holder gets a fresh listener on every
        // bind.
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.goVideoDetail(activity, item.getId());
            }
        });
    }

    /**
     * Caches the three views of the video grid row.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        TextView title;
        TextView playCount;

        ItemHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.iv_item_show_image);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            playCount = (TextView) itemView.findViewById(R.id.tv_play_count);
        }
    }

}
