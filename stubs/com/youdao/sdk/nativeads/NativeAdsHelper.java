// Stand-in for the Youdao native-ads SDK (not served): loads native ads for an activity ahead
// of use. Nothing is fetched.
package com.youdao.sdk.nativeads;

import android.app.Activity;
import android.content.Context;

public class NativeAdsHelper {

    public Activity activity;
    public Context context;

    public void loadAds(RequestParameters requestParameters) {
    }
}
