/*
 * Wraps an AdMob banner that stays GONE until an ad actually loads, so a pending or failed request
 * takes no layout space. Callers set the unit id and size through the chained setters, set
 * showInList, then call init(). init() builds a fresh AdView from those values and starts the
 * request.
 */
package com.braneren.rrmj.society.view;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

/**
 * Google(AdMob)横幅广告: 设置广告单元和尺寸后init()请求广告, 拿到广告前不占位置
 */
public class AdViewGoogle extends LinearLayout {

    private final Activity activity;
    /** 广告单元id */
    public String adUnitId;
    /** 是否在列表里显示(宽度撑满) */
    public boolean showInList = false;
    private AdSize adSize = AdSize.BANNER;

    public AdViewGoogle(Activity activity) {
        super(activity);
        this.activity = activity;
        setVisibility(GONE);
    }

    public AdViewGoogle setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    public AdViewGoogle setAdSize(AdSize adSize) {
        this.adSize = adSize;
        return this;
    }

    /**
     * 请求广告, 返回自身
     */
    public AdViewGoogle init() {
        // Clearing old children first means a second init() replaces the banner instead of
        // stacking another one. adUnitId, adSize and showInList are read here, so they must be set
        // before this call.
        removeAllViews();
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                setVisibility(GONE);
            }
        });
        addView(adView, new LayoutParams(showInList ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        adView.loadAd(new AdRequest.Builder().build());
        return this;
    }

}
