/*
 * Handles a web page's request to play its video full screen: the page's layout is hidden, the
 * video view is placed in a separate container, and everything is restored when the page exits.
 * Only one such view is held at a time, kept in videoView with its callback until onHideCustomView
 * clears both. isVideoFullscreen reads that same field, and the optional toggledFullscreenCallback
 * is told after each switch.
 */
package com.braneren.rrmj.society.ui.TV.play;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * 网页视频全屏: 网页要求全屏时把视频画面放进videoLayout并藏起nonVideoLayout, 退出时复原;
 * 切换时通知toggledFullscreenCallback。视频载入时显示loadingView。
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    /**
     * 全屏切换的通知
     */
    public interface ToggledFullscreenCallback {
        /**
         * fullscreen is true after the video view is attached and false after it is removed.
         */
        void toggledFullscreen(boolean fullscreen);
    }

    /**
     * May stay null; every use checks it first.
     */
    public ToggledFullscreenCallback toggledFullscreenCallback;

    private final View nonVideoLayout;
    private final ViewGroup videoLayout;
    private final View loadingView;
    /**
     * Non-null exactly while a video is full screen.
     */
    private View videoView;
    private CustomViewCallback videoViewCallback;

    public VideoEnabledWebChromeClient(View nonVideoLayout, ViewGroup videoLayout, View loadingView, VideoEnabledWebView webView) {
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
        this.loadingView = loadingView;
    }

    /**
     * True from onShowCustomView until the matching onHideCustomView.
     */
    public boolean isVideoFullscreen() {
        return videoView != null;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second request while one view is already shown is refused at once by telling its
        // callback the view is hidden.
        if (videoView != null) {
            callback.onCustomViewHidden();
            return;
        }
        videoView = view;
        videoViewCallback = callback;
        nonVideoLayout.setVisibility(View.INVISIBLE);
        // Fills the container so the video takes the whole full-screen area.
        videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // Nothing to undo when no video is shown, so repeated hide calls are harmless.
        if (videoView == null) {
            return;
        }
        // Restores the layout before telling the WebView the view is gone, and clears the fields
        // before notifying, so the callback sees isVideoFullscreen() as false.
        videoLayout.removeView(videoView);
        videoLayout.setVisibility(View.INVISIBLE);
        nonVideoLayout.setVisibility(View.VISIBLE);
        if (videoViewCallback != null) {
            videoViewCallback.onCustomViewHidden();
        }
        videoView = null;
        videoViewCallback = null;
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Shows the page's own loading view when one was given; otherwise the WebChromeClient
        // default is used.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            return loadingView;
        }
        return super.getVideoLoadingProgressView();
    }
}
