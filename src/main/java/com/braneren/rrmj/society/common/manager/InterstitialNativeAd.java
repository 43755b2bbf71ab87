/*
 * SDK interstitial ad used for EAD ads at position 6 in AdManager.showAd. It holds the manager,
 * and requestAd only defers to the SDK.
 */
package com.braneren.rrmj.society.common.manager;

import android.app.Activity;

import com.dranero.sspsdk.ads.SdkInterstitialNativeAd;

final class InterstitialNativeAd extends SdkInterstitialNativeAd {

    final AdManager adManager;

    InterstitialNativeAd(AdManager adManager, Activity activity, String url) {
        super(activity, url);
        this.adManager = adManager;
    }

    @Override
    public void requestAd() {
        super.requestAd();
    }
}
