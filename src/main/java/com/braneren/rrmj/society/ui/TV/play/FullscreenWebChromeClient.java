/*
 * Keeps the fullscreen video handling of its parent client and also mirrors page load progress on
 * the activity's progress bar.
 */
package com.braneren.rrmj.society.ui.TV.play;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * 网页播放页的ChromeClient: 网页视频全屏之外, 在页面的进度条上显示载入进度
 */
class FullscreenWebChromeClient extends VideoEnabledWebChromeClient {

    final TVPlayHtmlActivity activity;

    FullscreenWebChromeClient(TVPlayHtmlActivity activity, View nonVideoLayout, ViewGroup videoLayout, View loadingView, VideoEnabledWebView webView) {
        super(nonVideoLayout, videoLayout, loadingView, webView);
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (activity.bar != null) {
            activity.bar.setProgress(newProgress);
            // Hidden at 100 and shown below it, e.g. 45 shows the bar filled to 45.
            activity.bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }
}
