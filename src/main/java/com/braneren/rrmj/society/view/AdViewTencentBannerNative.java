/*
 * Fills a caller-built layout with a Tencent native ad. The caller assigns the child views,
 * creates nativeAD with this object as listener and calls loadAD. On load, the first ad's image,
 * title and description go into whichever views are set, and adView is shown. When there is no ad,
 * adView is hidden.
 */
package com.braneren.rrmj.society.view;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;

/**
 * 轮播图里的腾讯(广点通)原生广告: 调用方填好appId/posId、nativeAD和各个子View后loadAD,
 * 有广告时显示第一条, 没有广告时adView保持隐藏
 */
public class AdViewTencentBannerNative extends LinearLayout implements NativeAD.NativeAdListener {

    public Context context;
    public String appId;
    public String posId;
    public NativeAD nativeAD;
    /** 广告布局, 拿到广告后才显示 */
    public View adView;
    public SimpleDraweeView mainImage;
    public TextView titleText;
    public TextView contentText;

    public AdViewTencentBannerNative(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> list) {
        // A missing adView is routed to the no-ad path as well, which then has nothing to hide, so
        // the ad data is dropped.
        if (list == null || list.isEmpty() || adView == null) {
            onNoAD(NativeAD.ERROR_NO_AD);
            return;
        }
        NativeADDataRef ad = list.get(0);
        if (mainImage != null && ad.getImgUrl() != null) {
            mainImage.setImageURI(Uri.parse(ad.getImgUrl()));
        }
        if (titleText != null) {
            titleText.setText(ad.getTitle());
        }
        if (contentText != null) {
            contentText.setText(ad.getDesc());
        }
        adView.setVisibility(VISIBLE);
    }

    @Override
    public void onNoAD(int errorCode) {
        if (adView != null) {
            adView.setVisibility(GONE);
        }
    }

}
