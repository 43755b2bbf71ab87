// Stand-in for the Youdao native-ads SDK (not served): draws an ad into a row by its ViewBinder.
package com.youdao.sdk.nativeads;

public class YouDaoAdRenderer {

    private final ViewBinder viewBinder;

    public YouDaoAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    public ViewBinder getViewBinder() {
        return viewBinder;
    }
}
