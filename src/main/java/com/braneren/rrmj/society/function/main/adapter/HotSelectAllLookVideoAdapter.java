/*
 * Fills a two-column grid of video cards from AllLookItemBean entries, each with a cover, a title
 * and a duration that shows only when it is nonzero. The card size is computed once in the
 * constructor and kept in final fields. Each holder's bindData writes that size into the cover's
 * layout params and passes the same pixel size to the image loader.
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
import com.braneren.rrmj.society.function.main.bean.AllLookItemBean;

public class HotSelectAllLookVideoAdapter extends CommonRecyclerViewAdapter<AllLookItemBean> {
    private final int mWidth;
    private final int mHeight;

    public HotSelectAllLookVideoAdapter(Context content){
        super(content);
        // This uses the same split as the other two-column lists: a 1080px screen with dp2px(40) =
        // 120 gives 480px per card, and 480 * 89 / 160 = 267px high.
        mWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(40)) / 2;
        mHeight = mWidth * 89 / 160;
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_hot_select_all_look_item;
    }

    @Override
    public BaseViewHolder getViewHolder(Context context, View view) {
       return new ItemViewHolder(context, view);
    }

    public class ItemViewHolder extends BaseViewHolder<AllLookItemBean> {
        @BindView(R.id.sdv_video_all_look)SimpleDraweeView sdv_video_all_look;
        @BindView(R.id.tv_duration_all_look)TextView tv_duration_all_look;
        @BindView(R.id.tv_title_all_look)TextView tv_title_all_look;

        public ItemViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
            setAdapter(HotSelectAllLookVideoAdapter.this);
        }

        @Override
        public void bindData(AllLookItemBean data, int position) {
            ViewGroup.LayoutParams params = sdv_video_all_look.getLayoutParams();
            params.width = mWidth;
            params.height = mHeight;
            // The loader gets the computed pixel size here, not the fixed 160x89 shape passed by
            // the album and up item adapters.
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(HotSelectAllLookVideoAdapter.this.mContext, data.getCover(), sdv_video_all_look,mWidth, mHeight);
            tv_title_all_look.setText(StringUtils.nullToEmpty(data.getTitle()));
            // Empty, 00:00 and 00:00:00 all hide the duration view; any other string is shown as
            // given.
            if(!StringUtils.isEmpty(data.getDuration()) && !StringUtils.isEqual(data.getDuration(), "00:00") && !StringUtils.isEqual(data.getDuration(), "00:00:00")){
                tv_duration_all_look.setVisibility(View.VISIBLE);
                tv_duration_all_look.setText(StringUtils.nullToEmpty(data.getDuration()));
            }else{
                tv_duration_all_look.setVisibility(View.GONE);
            }
        }
    }

}
