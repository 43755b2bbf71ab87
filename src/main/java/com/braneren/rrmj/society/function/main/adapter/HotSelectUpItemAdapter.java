/*
 * Shows one uploader's top videos as a two-column grid of cards, each with a cover, a duration and
 * a title. The card size is fixed in the constructor from the screen width. Each holder's bindData
 * applies that size to the cover, loads the image, and fills the texts from a
 * HotSelectContentVideoBean. HotSelectUpPagerAdapter creates one of these adapters for each page
 * it binds.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.CommonRecyclerViewAdapter;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.ScreenUtils;
import com.braneren.rrmj.society.common.utils.DensityUtils;
import com.braneren.rrmj.society.function.main.bean.HotSelectContentVideoBean;

public class HotSelectUpItemAdapter extends CommonRecyclerViewAdapter<HotSelectContentVideoBean>{
    private int mWidth;
    private int mHeight;

    public HotSelectUpItemAdapter(Context content){
        super(content);
        // For example, a 1080px screen with dp2px(40) = 120 gives (1080 - 120) / 2 = 480px wide
        // and 480 * 89 / 160 = 267px high.
        mWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(40)) / 2;
        mHeight = mWidth * 89 / 160;
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_hot_select_up_item_video;
    }

    @Override
    public BaseViewHolder getViewHolder(Context context, View view) {
        return new ItemViewHolder(context, view);
    }

    public class ItemViewHolder extends BaseViewHolder<HotSelectContentVideoBean> {

        @BindView(R.id.sdv_video_up_item)SimpleDraweeView  sdv_video_up_item;
        @BindView(R.id.tv_duration_up_item)TextView tv_duration_up_item;
        @BindView(R.id.tv_title_up_item)TextView tv_title_up_item;

        public ItemViewHolder(Context context, View itemView) {
            super(context, itemView);
            setAdapter(HotSelectUpItemAdapter.this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(HotSelectContentVideoBean data, int position) {
            ViewGroup.LayoutParams params = sdv_video_up_item.getLayoutParams();
            params.width = mWidth;
            params.height = mHeight;
            // The loader is given the fixed 160x89 shape, not the computed pixel size held in
            // mWidth and mHeight.
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(HotSelectUpItemAdapter.this.mContext, data.getCover(), sdv_video_up_item, 160, 89);
            // The duration shows only when it is non-empty and not 00:00 or 00:00:00; otherwise
            // the view is set to GONE and removed from the layout.
            if(!StringUtils.isEmpty(data.getDuration()) && !StringUtils.isEqual(data.getDuration(), "00:00") && !StringUtils.isEqual(data.getDuration(), "00:00:00")){
                tv_duration_up_item.setVisibility(View.VISIBLE);
                tv_duration_up_item.setText(data.getDuration());
            }else{
                tv_duration_up_item.setVisibility(View.GONE);
            }
            tv_title_up_item.setText(StringUtils.nullToEmpty(data.getTitle()));
        }
    }
}
