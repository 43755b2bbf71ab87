// Stand-in for the Tencent GDT ad SDK (not served): interstitial ad. No ad is filled: loadAD
// fetches nothing and answers onNoAD, so there is never anything to show or close.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAD {

    public static final int ERROR_NO_AD = -1;

    private final Activity activity;
    private final String appId;
    private final String posId;
    private AbstractInterstitialADListener listener;

    public InterstitialAD(Activity activity, String appId, String posId) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(ERROR_NO_AD);
                }
            }
        });
    }

    /** No ad was received, so no pop-up is shown. */
    public void showAsPopupWindow() {
    }

    public void closePopupWindow() {
    }
}
