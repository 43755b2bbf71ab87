/*
 * Feeds banner ads to a view pager, one ad per page, each built from an ADListControlParcel.
 * bindData asks AdManager for an ad view, forwards the ad's clicks to the pager's click listener
 * with the page's position and parcel, and fills the page's frame with the ad. onPageShow later
 * finds that ad view in the cached page and tells it that it is on screen.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.common.manager.AdManager;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewPagerAdapter;
import com.braneren.rrmj.society.common.ui.widget.ad.AdBannerView;

/**
 * 热门精选顶部广告适配器
 */
public class HotSelectTopBannerImagePagerAdapter extends BaseViewPagerAdapter<ADListControlParcel> {

    public HotSelectTopBannerImagePagerAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_banner_image;
    }

    @Override
    protected void bindData(final View view, final ADListControlParcel data, final int position) {
        FrameLayout adHolder = (FrameLayout)view.findViewById(R.id.fl_banner);
        AdManager.getInstance();
        AdBannerView adView = AdManager.createAdView((Activity) mContext, data);
        adView.setAdClickListener(new AdManager.ClickCallback() {
            @Override
            public void onClick() {
                if (null != mViewPagerClickListener) {
                    mViewPagerClickListener.onViewClick(view, null, position, data);
                }
            }
        });
        // The -1, -1 sizes are MATCH_PARENT for width and height, so the ad fills the frame.
        adHolder.addView(adView, -1, -1);
    }

    @Override
    public void onPageShow(int position) {
        super.onPageShow(position);
        View view = mCacheViewMap.get(position);
        if(view != null){
            FrameLayout adHolder = (FrameLayout)view.findViewById(R.id.fl_banner);
            // A frame is treated as showing an ad only when it holds exactly one child; an empty
            // frame or one with extra children is skipped.
            if(adHolder != null && adHolder.getChildCount() == 1){
                View adView = adHolder.getChildAt(0);
                if(adView instanceof AdBannerView){
                    AdBannerView adBannerView = (AdBannerView) adView;
                    adBannerView.onShow();
                }
            }
        }
     }

}
