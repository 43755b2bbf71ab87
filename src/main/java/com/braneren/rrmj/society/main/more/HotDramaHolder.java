/*
 * Grid cell render for drama more-lists. bindData reads the entry at the position from the adapter
 * and shows its vertical cover and title. It also shows update info, whose wording depends on
 * which list the render was created for. A click opens the drama detail for the last bound item.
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
import com.braneren.rrmj.society.parcel.RecDramaParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 更多列表网格的一部剧：竖版封面、剧名、更新信息(我的追剧显示更新到第几集)；点击打开剧集详情
 */
public class HotDramaHolder extends ExtraTypeRender<RecDramaParcel> implements View.OnClickListener {

    /**
     * The list kind given by the creator; it is compared with MeiJuMoreActivity.MY_DARAM to choose
     * the update text.
     */
    private final int pos;
    private RecDramaParcel item;

    public HotDramaHolder(Context context, BaseRecyclerViewAdapter adapter, int pos) {
        super(context, R.layout.item_gridview_tv_main, null, adapter);
        this.pos = pos;
    }

    @Override
    public void initListener() {
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position) {
        item = (RecDramaParcel) adapter.getData().get(position);
        ImageLoadUtils.showPictureWithVerticalPlaceHolder(context, item.getVerticalUrl(),
                holder.obtainView(R.id.iv_item_show_image, ImageView.class));
        holder.obtainView(R.id.tv_item_show_name, TextView.class).setText(item.getTitle());
        // Null update info becomes empty text. On the MY_DARAM list the info is wrapped with the
        // episode prefix and suffix, so "12" shows as 更新至12集, and empty info still shows the
        // prefix and suffix.
        String info = item.getUpInfo() == null ? "" : item.getUpInfo();
        holder.obtainView(R.id.tv_item_show_update_info, TextView.class)
                .setText(pos == MeiJuMoreActivity.MY_DARAM ? "更新至" + info + "集" : info);
    }

    @Override
    public void onClick(View v) {
        // Clicks before any bind are ignored.
        if (item != null) {
            ActivityUtils.goTVDetailActivity(context, item.getId());
        }
    }
}
