// Stand-in for the Youdao native-ads SDK (not served): requests one native ad for a placement.
// No ad is filled: makeRequest fetches nothing and answers onNativeFail.
package com.youdao.sdk.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class YouDaoNative {

    public interface YouDaoNativeNetworkListener {
        void onNativeLoad(NativeResponse nativeResponse);

        void onNativeFail(NativeErrorCode errorCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private YouDaoNativeNetworkListener listener;

    public YouDaoNative(Context context, String placementId, YouDaoNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void makeRequest(RequestParameters requestParameters) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
                }
            }
        });
    }

    /** After destroy no callback arrives. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
