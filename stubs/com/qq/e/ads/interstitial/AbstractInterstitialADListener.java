// Stand-in for the Tencent GDT ad SDK (not served): interstitial ad callbacks.
package com.qq.e.ads.interstitial;

public abstract class AbstractInterstitialADListener {

    public abstract void onADReceive();

    public abstract void onNoAD(int errorCode);

    public void onADOpened() {
    }

    public void onADExposure() {
    }

    public void onADClicked() {
    }

    public void onADClosed() {
    }

    public void onADLeftApplication() {
    }
}
