/*
 * Shows an SSP native ad inside a banner. The caller assigns the child views and nativeAd, then
 * loads with this object as the AdListener. A non-empty result puts the first ad's image into
 * imageView and shows adView. An empty result, a load failure or a close hides adView. Every view
 * access is null-guarded, so a callback that arrives before the views are assigned changes
 * nothing.
 */
package com.braneren.rrmj.society.view;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranero.sspsdk.ads.SdkNativeAd;
import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.callback.AdListener;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 轮播图里的SSP原生广告: 调用方填好各个子View和nativeAd后nativeAd.loadAd(this),
 * 有广告时显示广告图, 没有广告时隐藏adView
 */
public class AdViewEmarBannerNative extends LinearLayout implements AdListener {

    public Activity activity;
    public SdkNativeAd nativeAd;
    /** 广告布局 */
    public View adView;
    public SimpleDraweeView imageView;
    public TextView titleView;
    /** "广告"标识 */
    public TextView adLabelView;

    public AdViewEmarBannerNative(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onDataLoadSuccess(List<AdNativeInfoBean> list) {
        // A null or empty list goes through the failure path with code 0, so adView is hidden just
        // as it is on a real load error.
        if (list == null || list.isEmpty()) {
            onDataLoadAdFailed(0, "no ad");
            return;
        }
        // Only the first entry is displayed; any further ads in the list are not used.
        AdNativeInfoBean ad = list.get(0);
        if (imageView != null && ad.getAdImageUrl() != null) {
            imageView.setImageURI(Uri.parse(ad.getAdImageUrl()));
        }
        if (adView != null) {
            adView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onDataLoadAdFailed(int errorCode, String errorMessage) {
        if (adView != null) {
            adView.setVisibility(GONE);
        }
    }

    @Override
    public void onAdViewShow() {
    }

    @Override
    public void onAdViewClick() {
    }

    @Override
    public void onAdClose() {
        if (adView != null) {
            adView.setVisibility(GONE);
        }
    }

}
