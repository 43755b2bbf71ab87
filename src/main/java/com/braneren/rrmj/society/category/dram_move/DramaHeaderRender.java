/*
 * Renders the row of info-banner images under the carousel on a sub-category page. Each bind
 * clears the row and adds one equal-width image per banner from the first data item. Each image is
 * tagged with its banner, so one shared TopImageClickListener can route the tap.
 */
package com.braneren.rrmj.society.category.dram_move;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.click.TopImageClickListener;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.parcel.CategoryMoviePracel;
import com.braneren.rrmj.society.parcel.TopImageParcel;

import java.util.List;

/**
 * 子分类页轮播下面的一排资讯图(infoBanner)：每张图等宽排开，点击按图的目标跳转
 */
public class DramaHeaderRender extends ExtraTypeRender<CategoryMoviePracel> {

    private final TopImageClickListener clickListener;

    public DramaHeaderRender(Context context, BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.item_category_drama_header, null, adapter);
        clickListener = new TopImageClickListener(context);
    }

    @Override
    public void bindData(int position) {
        // Data always comes from item 0, whatever the position, so the first adapter item must be
        // a CategoryMoviePracel.
        List<TopImageParcel> banners = ((CategoryMoviePracel) adapter.getData().get(0)).getInfoBanner();
        LinearLayout row = holder.obtainView(R.id.ll_header_items, LinearLayout.class);
        // Clearing first stops repeated binds from stacking duplicate images.
        row.removeAllViews();
        if (banners == null) {
            return;
        }
        // The height is 80 dp; at density 2.0 that is 160 px.
        int height = (int) (80 * context.getResources().getDisplayMetrics().density);
        for (TopImageParcel banner : banners) {
            ImageView image = new ImageView(context);
            // A zero width with weight 1 splits the row equally among the banners.
            image.setLayoutParams(new LinearLayout.LayoutParams(0, height, 1f));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoadUtils.showPictureWithHorizontalPlaceHolder(context, banner.getImgUrl(), image);
            image.setTag(banner);
            image.setOnClickListener(clickListener);
            row.addView(image);
        }
    }
}
