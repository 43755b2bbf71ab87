/*
 * Destroys the activity's WebView when run, and does nothing if that field is null.
 */
package com.braneren.rrmj.society.ui.base;

/**
 * 页面关闭后（缩放控件消失时）销毁 WebView
 */
final class WebViewDestroyTask implements Runnable {
    final BaseHtmlActivity activity;

    WebViewDestroyTask(BaseHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mWebView != null) {
            activity.mWebView.destroy();
        }
    }
}
