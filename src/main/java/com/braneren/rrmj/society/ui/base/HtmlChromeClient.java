/*
 * Mirrors WebView loading progress onto the activity's bar: a value below 100 shows the bar and
 * sets its progress, and 100 or more hides it.
 */
package com.braneren.rrmj.society.ui.base;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页加载进度：更新页面的进度条，加载完后隐藏
 */
final class HtmlChromeClient extends WebChromeClient {
    final BaseHtmlActivity activity;

    HtmlChromeClient(BaseHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // With a null bar, progress is only passed on to the base class.
        if (activity.bar != null) {
            if (newProgress >= 100) {
                activity.bar.setVisibility(View.GONE);
            } else {
                activity.bar.setVisibility(View.VISIBLE);
                activity.bar.setProgress(newProgress);
            }
        }
        super.onProgressChanged(view, newProgress);
    }
}
