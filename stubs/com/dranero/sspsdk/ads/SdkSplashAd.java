// Stand-in for the dranero SSP ad SDK (not in the tree, not served): splash ad drawn into a
// container. No ad is filled (see SspBaseAd).
package com.dranero.sspsdk.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.dranero.sspsdk.ads.info.AdType;
import com.dranero.sspsdk.core.SspBaseAd;

public class SdkSplashAd extends SspBaseAd {

    public SdkSplashAd(Activity activity, String placeId, ViewGroup adContainer) {
        super(activity, placeId, adContainer, AdType.AD_TYPE_SPLASH);
    }

    /** Gives up the ad; no ad view was added, so nothing is removed. */
    public void closeAd() {
    }
}
