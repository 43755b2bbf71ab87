/*
 * Footer view built in code that shows one of three states: loading, no more data, or load failed.
 * The three show methods set both the text and the spinner, and they record the state that the
 * click handler checks. Only a tap while in the failed state switches back to loading and calls
 * the listener so the caller can retry.
 */
package com.braneren.rrmj.society.adapter.recyclerview.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/***
 * 
 * 列表的加载尾布局: 加载中 / 没有更多 / 加载失败(点击重试)
 * 
 */
public class LoadingView implements AdapterExtraProvider, View.OnClickListener {

    /** 尾布局的点击回调(加载失败后点击重试) */
    public interface ScrollLocationListener {
        /**
         * Called with the tapped view after the footer has been switched back to loading.
         */
        void onLoadingViewClick(View view);
    }

    private static final int STATE_LOADING = 1;
    private static final int STATE_OVER = 2;
    private static final int STATE_FAIL = 3;

    private final LinearLayout layout;
    private final ProgressBar progressBar;
    private final TextView textView;
    private final ScrollLocationListener listener;
    private int state = STATE_LOADING;

    public LoadingView(Context context, ScrollLocationListener listener) {
        this.listener = listener;
        // 12dp is converted to pixels, e.g. a density of 2 gives 24px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        // RecyclerView params with full width are needed so the footer spans the list when the
        // RecyclerView adds it.
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        textView = new TextView(context);
        textView.setPadding(padding, 0, 0, 0);
        layout.addView(progressBar);
        layout.addView(textView);
        layout.setOnClickListener(this);
        // Starts in the loading state, so a footer that has just been created shows the spinner.
        showLoading();
    }

    @Override
    public View getView() {
        return layout;
    }

    @Override
    public void showLoading() {
        state = STATE_LOADING;
        progressBar.setVisibility(View.VISIBLE);
        textView.setText("加载中...");
    }

    @Override
    public void showOver() {
        state = STATE_OVER;
        progressBar.setVisibility(View.GONE);
        textView.setText("没有更多了");
    }

    @Override
    public void showFail() {
        state = STATE_FAIL;
        progressBar.setVisibility(View.GONE);
        textView.setText("加载失败，点击重试");
    }

    @Override
    public void onClick(View v) {
        // 只有加载失败时点击才重新加载
        if (state == STATE_FAIL && listener != null) {
            // The state is set to loading before the callback, so a second tap while the retry is
            // running does nothing.
            showLoading();
            listener.onLoadingViewClick(v);
        }
    }

}
