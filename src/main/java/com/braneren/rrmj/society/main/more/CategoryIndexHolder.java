/*
 * Row render for a category's video list. bindData takes the entry at the position from the
 * adapter's data, keeps it, and fills the cover, title, author nickname and view count. The row's
 * click listener, set in initListener, opens the video detail for whichever item was bound last.
 */
package com.braneren.rrmj.society.main.more;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.parcel.CategoryIndexListParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 分类更多列表的一个视频：横版封面、标题、作者和播放数；点击打开视频详情
 */
public class CategoryIndexHolder extends ExtraTypeRender<CategoryIndexListParcel> implements View.OnClickListener {

    /**
     * Replaced on each bind; the click handler reads it, so it always matches the row currently
     * shown.
     */
    private CategoryIndexListParcel item;

    public CategoryIndexHolder(Context context, BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.item_category_index_video, null, adapter);
    }

    @Override
    public void initListener() {
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position) {
        // The cast expects every entry at positions handled by this render to be a
        // CategoryIndexListParcel.
        item = (CategoryIndexListParcel) adapter.getData().get(position);
        ImageLoadUtils.showPictureWithHorizontalPlaceHolder(context, item.getCover(),
                holder.obtainView(R.id.iv_item_cover, ImageView.class));
        holder.obtainView(R.id.tv_item_title, TextView.class).setText(item.getTitle());
        holder.obtainView(R.id.tv_item_author, TextView.class).setText(item.getAuthor().getNickName());
        holder.obtainView(R.id.tv_item_count, TextView.class).setText(item.getViewCount());
    }

    @Override
    public void onClick(View v) {
        // Before the first bind there is no item, so a click is ignored.
        if (item != null) {
            ActivityUtils.goVideoDetail(context, item.getId());
        }
    }
}
