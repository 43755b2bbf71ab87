/*
 * Shows album entries in a two-column grid of cards, each with a cover image, a title and an
 * optional duration. The constructor fixes one card size for every row from the screen width.
 * getLayoutId and getViewHolder give the base adapter its row layout and holder, and the holder's
 * bindData applies the card size and fills the views from a HotSelectContentVideoBean.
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

public class HotSelectAlbumItemAdapter extends CommonRecyclerViewAdapter<HotSelectContentVideoBean>{
    private int mWidth;
    private int mHeight;

    public HotSelectAlbumItemAdapter(Context content){
        super(content);
       // Two columns share the screen width less 40dp; for example, a 1080px screen where
       // dp2px(40) gives 120 yields (1080 - 120) / 2 = 480px per card.
       mWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(40)) / 2;
       // The height keeps a 160:89 shape, multiplying before dividing so the truncation happens
       // once: 480 * 89 / 160 = 267px.
       mHeight = mWidth * 89 / 160;
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_hot_select_album_item;
    }

    @Override
    public BaseViewHolder getViewHolder(Context context, View view) {
        return new ItemViewHolder(context, view);
    }
    /**
     * As an inner class, the holder reads mWidth, mHeight and mContext directly from its adapter.
     */
    public class ItemViewHolder extends BaseViewHolder<HotSelectContentVideoBean> {

        @BindView(R.id.sdv_album_item)SimpleDraweeView sdv_album_item;
        @BindView(R.id.tv_tittle_album_item)TextView tv_tittle_album_item;
        @BindView(R.id.tv_duration_album_item)TextView tv_duration_album_item;

        public ItemViewHolder(Context context, View itemView) {
           super(context, itemView);
           ButterKnife.bind(this, itemView);
           setAdapter(HotSelectAlbumItemAdapter.this);
       }

        @Override
        public void bindData(HotSelectContentVideoBean data, int position) {
            ViewGroup.LayoutParams params = sdv_album_item.getLayoutParams();
            params.width = mWidth;
            params.height = mHeight;
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(HotSelectAlbumItemAdapter.this.mContext, data.getCover(),sdv_album_item, 160, 89);
            tv_tittle_album_item.setText(StringUtils.nullToEmpty(data.getTitle()));
            // The duration is hidden when it is empty or all zeros in either mm:ss or hh:mm:ss
            // form, so a zero-length entry shows no badge.
            if(!StringUtils.isEmpty(data.getDuration()) && !StringUtils.isEqual(data.getDuration(), "00:00") && !StringUtils.isEqual(data.getDuration(), "00:00:00")){
                tv_duration_album_item.setVisibility(View.VISIBLE);
                tv_duration_album_item.setText(data.getDuration());
            }else{
                tv_duration_album_item.setVisibility(View.GONE);
            }

        }
    }

}
