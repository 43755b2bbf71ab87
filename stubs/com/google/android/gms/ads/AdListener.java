// Stand-in for Google Mobile Ads (play-services-ads): the ad events a listener receives.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
