/*
 * Lists dramas three to a row as portrait posters, each with a title and an update line below it.
 * The constructor derives one poster size from the screen width. Each holder's bindData sets that
 * size on the poster, then loads the cover and fills both text lines from the
 * HotSelectContentVideoBean.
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

public class HotSelectDramaItemAdapter extends CommonRecyclerViewAdapter<HotSelectContentVideoBean>{
    private int mWidth;
    private int mHeight;

    public HotSelectDramaItemAdapter(Context content){
        super(content);
        // Three columns share the screen width less 48dp; a 1080px screen with dp2px(48) = 144
        // gives (1080 - 144) / 3 = 312px per poster.
        mWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(48)) / 3;
        // Posters are taller than they are wide, at 104:156, so 312 * 156 / 104 = 468px high;
        // integer division drops any remainder.
        mHeight = mWidth * 156 / 104;
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_hot_select_drama_item;
    }

    @Override
    public BaseViewHolder getViewHolder(Context context, View view) {
        return new ItemViewHolder(context, view);
    }

    public class ItemViewHolder extends BaseViewHolder<HotSelectContentVideoBean> {

        @BindView(R.id.sdv_poster_drama) SimpleDraweeView sdv_poster_drama;
        @BindView(R.id.tv_title_drama) TextView tv_title_drama;
        @BindView(R.id.tv_update_drama) TextView tv_update_drama;

        public ItemViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
            setAdapter(HotSelectDramaItemAdapter.this);
        }

        @Override
        public void bindData(HotSelectContentVideoBean data, int position) {
            ViewGroup.LayoutParams params = sdv_poster_drama.getLayoutParams();
            params.width = mWidth;
            params.height = mHeight;
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(HotSelectDramaItemAdapter.this.mContext, data.getCover(), sdv_poster_drama, 104, 156);
            tv_title_drama.setText(StringUtils.nullToEmpty(data.getTitle()));
            // The second line shows the bean's subtitle, or stays blank when the subtitle is null.
            tv_update_drama.setText(StringUtils.nullToEmpty(data.getSubTitle()));
        }
    }
}
