/*
 * WebView that turns on JavaScript and DOM storage in every constructor, settings that web video
 * players commonly need in order to run.
 */
package com.braneren.rrmj.society.ui.TV.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 播放网页视频的WebView: 开启脚本和DOM存储, 网页里的视频能由VideoEnabledWebChromeClient全屏播放
 */
public class VideoEnabledWebView extends WebView {

    public VideoEnabledWebView(Context context) {
        super(context);
        init();
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The annotation only silences Android lint's warning about enabling JavaScript.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
