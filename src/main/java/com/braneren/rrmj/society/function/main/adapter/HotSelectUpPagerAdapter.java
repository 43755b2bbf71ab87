/*
 * Pages through uploaders; each page shows an uploader's avatar, name, description and subscribe
 * button above a nested two-column grid of their top videos. bindData finds the page's views,
 * routes subscribe and header clicks through the base click handling with the section bean, and
 * builds a fresh HotSelectUpItemAdapter whose clicks are passed on to the pager's listener. The
 * section bean should be set with setHotSelectItemBean before pages bind, because it serves as the
 * click value and the grid's parent item. onPageShow also uses that bean to log a scroll event
 * when one is set.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewPagerAdapter;
import com.braneren.rrmj.society.common.ui.adapter.MultipleRecyclerViewAdapter;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.function.main.bean.HotSelectContentUpBean;
import com.braneren.rrmj.society.function.main.bean.HotSelectItemBean;
import com.braneren.rrmj.society.function.main.event.MainAction;

import java.util.List;

public class HotSelectUpPagerAdapter extends BaseViewPagerAdapter<HotSelectContentUpBean> {

    private HotSelectUpItemAdapter mHotSelectUpItemAdapter;
    /**
     * The section this pager belongs to; every page shares it as click value and parent item, and
     * it stays null until it is set.
     */
    private HotSelectItemBean<List<HotSelectContentUpBean>> mHotSelectItemBean;

    public HotSelectUpPagerAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_hot_select_up_item;
    }

    @Override
    protected void bindData(View view, final HotSelectContentUpBean data, final int position) {

        SimpleDraweeView sdv_head_up = (SimpleDraweeView) view.findViewById(R.id.sdv_head_up);
        RelativeLayout rl_head_up = (RelativeLayout) view.findViewById(R.id.rl_head_up);
        TextView tv_author_up = (TextView) view.findViewById(R.id.tv_author_up);
        TextView tv_des_up = (TextView) view.findViewById(R.id.tv_des_up);
        ImageView iv_subscribe_up = (ImageView) view.findViewById(R.id.iv_subscribe_up);
        RecyclerView rv_video_up = (RecyclerView) view.findViewById(R.id.rv_video_up);

        ImageLoadUtils2.showPictureWithAvatar(mContext, data.getAvatar(), sdv_head_up, 38, 38);
        tv_author_up.setText(StringUtils.nullToEmpty(data.getNickname()));
        tv_des_up.setText(StringUtils.nullToEmpty(data.getDescription()));
        // Both the subscribe icon and the header pass the whole section bean, not this page's
        // uploader, together with the page position.
        this.setClickListener(iv_subscribe_up, null, position, mHotSelectItemBean);
        this.setClickListener(rl_head_up, null, position, mHotSelectItemBean);
        // A new grid adapter is made for every page that binds; the field keeps only the most
        // recent one.
        mHotSelectUpItemAdapter = new HotSelectUpItemAdapter(mContext);
        // Grid clicks reach the pager's listener with the grid's holder and the video's position,
        // not the page position.
        mHotSelectUpItemAdapter.setOnViewClickListener(new MultipleRecyclerViewAdapter.ViewClickListener() {
            @Override
            public void onViewClick(View v, BaseViewHolder holder, int position, Object values) {
                if (null != mViewPagerClickListener) {
                    mViewPagerClickListener.onViewClick(v, holder, position, values);
                }
            }
        });
        RecyclerView.LayoutManager manager = new GridLayoutManager(mContext, 2);
        rv_video_up.setLayoutManager(manager);
        rv_video_up.setAdapter(mHotSelectUpItemAdapter);
        // The grid receives the section as its parent item before it receives its rows from
        // getTopVideos.
        mHotSelectUpItemAdapter.setParentItem(mHotSelectItemBean);
        mHotSelectUpItemAdapter.setData(data.getTopVideos());

    }
    public HotSelectItemBean<List<HotSelectContentUpBean>> getHotSelectItemBean() {
        return mHotSelectItemBean;
    }

    public void setHotSelectItemBean(HotSelectItemBean<List<HotSelectContentUpBean>> bean) {
        mHotSelectItemBean = bean;
    }
    @Override
    public void onPageShow(int position) {
        super.onPageShow(position);
        HotSelectItemBean<List<HotSelectContentUpBean>> parentBean = getHotSelectItemBean();
        // With no section bean set, the page is shown without logging; otherwise the section's id
        // and sequence are sent as strings.
        if(null != parentBean){
            //热门精选up滑动tab
            MainAction.addHotSelectUpScrollEvent(String.valueOf(parentBean.getId()), String.valueOf(parentBean.getSequence()));
        }
    }
}
