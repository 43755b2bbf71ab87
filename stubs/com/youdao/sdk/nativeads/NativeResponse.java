// Stand-in for the Youdao native-ads SDK (not served): one loaded native ad. The stand-in loads
// none, so nothing makes one; recordImpression sends nothing and handleClick opens nothing.
package com.youdao.sdk.nativeads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Map;

public class NativeResponse {

    private final String title;
    private final String mainImageUrl;
    private final Map<String, Object> extras;
    /** Where a click opens the ad's page. */
    public Activity activity;
    public Context context;

    public NativeResponse(String title, String mainImageUrl, Map<String, Object> extras) {
        this.title = title;
        this.mainImageUrl = mainImageUrl;
        this.extras = extras;
    }

    public String getTitle() {
        return title;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public Object getExtra(String key) {
        return extras == null ? null : extras.get(key);
    }

    public void recordImpression() {
    }

    /** A click on the ad (view may be null when the click is handled later). */
    public void handleClick(View view) {
    }
}
