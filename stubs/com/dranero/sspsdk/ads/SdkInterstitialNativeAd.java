// Stand-in for the dranero SSP ad SDK (not in the tree, not served): interstitial ad shown over
// the activity. No ad is filled (see SspBaseAd).
package com.dranero.sspsdk.ads;

import android.app.Activity;

import com.dranero.sspsdk.ads.info.AdType;
import com.dranero.sspsdk.core.SspBaseAd;

public class SdkInterstitialNativeAd extends SspBaseAd {

    /** Side padding of the interstitial in landscape, in px. */
    protected int landscapePadding;

    public SdkInterstitialNativeAd(Activity activity, String placeId) {
        super(activity, placeId, null, AdType.AD_TYPE_INTERSTITIAL);
    }

    public void setLandscapePadding(int padding) {
        this.landscapePadding = padding;
    }
}
