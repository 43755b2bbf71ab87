/*
 * A LinearLayout that holds one ad image and stays hidden until an ad arrives. init rebuilds the
 * image child and, if adParcel was set beforehand, asks the ad SDK for a native ad whose slot is
 * the parcel's target URL, with this view as the listener. The loaded flag records whether an ad
 * was delivered: show and the success callback make the view visible only when it is true, while
 * the failure and close callbacks reset it and hide the view.
 */
package com.braneren.rrmj.society.view;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dranero.sspsdk.ads.SdkNativeAd;
import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.callback.AdListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;

import java.util.List;

/**
 * 列表里的SSP原生广告(EAD): 广告位是adParcel的targetUrl, init()请求广告,
 * 拿到广告后show()才显示
 */
public class AdView extends LinearLayout implements AdListener {

    private final Activity activity;
    /** 广告配置 */
    public ADListControlParcel adParcel;
    private SimpleDraweeView imageView;
    private boolean loaded = false;

    public AdView(Activity activity) {
        super(activity);
        this.activity = activity;
        // Starts hidden, so an empty ad slot takes no space before an ad loads.
        setVisibility(GONE);
    }

    /**
     * 请求广告, 返回自身
     */
    public AdView init() {
        // Clearing old children lets init run again without stacking images.
        removeAllViews();
        imageView = new SimpleDraweeView(activity);
        // Full width and a fixed height of 165 dp converted to pixels, so 495 px at density 3.
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (165 * activity.getResources().getDisplayMetrics().density)));
        // adParcel must be set before init is called; otherwise no ad is requested.
        if (adParcel != null) {
            new SdkNativeAd(activity, adParcel.getTargetUrl()).loadAd(this);
        }
        return this;
    }

    /** 有广告时显示 */
    public void show() {
        setVisibility(loaded ? VISIBLE : GONE);
    }

    @Override
    public void onDataLoadSuccess(List<AdNativeInfoBean> list) {
        if (list == null || list.isEmpty()) {
            // An empty result is handled like a failure and hides the view.
            onDataLoadAdFailed(0, "no ad");
            return;
        }
        // Only the first ad is used. If it has no image URL, the view is still marked loaded and
        // shown, with no image set.
        if (list.get(0).getAdImageUrl() != null) {
            imageView.setImageURI(Uri.parse(list.get(0).getAdImageUrl()));
        }
        loaded = true;
        show();
    }

    @Override
    public void onDataLoadAdFailed(int errorCode, String errorMessage) {
        loaded = false;
        setVisibility(GONE);
    }

    @Override
    public void onAdViewShow() {
    }

    @Override
    public void onAdViewClick() {
    }

    @Override
    public void onAdClose() {
        // Closing an ad resets the flag, so a later show() keeps the view hidden.
        loaded = false;
        setVisibility(GONE);
    }

}
