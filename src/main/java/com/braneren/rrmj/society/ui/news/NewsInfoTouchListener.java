/*
 * Pauses and resumes the news banner and pull-to-refresh in step with each touch action on the
 * pager.
 */
package com.braneren.rrmj.society.ui.news;

import android.view.MotionEvent;
import android.view.View;

/**
 * 手指按在轮播图上时停止自动轮播并关掉下拉刷新，以免左右滑动被当成下拉；抬起后恢复
 */
final class NewsInfoTouchListener implements View.OnTouchListener {
    final NewsInfoFragment fragment;

    NewsInfoTouchListener(NewsInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            // MOVE shares DOWN's branch so the paused state is reapplied on every move; CANCEL
            // shares UP's so an interrupted gesture still restores both.
            case MotionEvent.ACTION_MOVE:
                fragment.srl_refresh.setEnabled(false);
                fragment.viewpager_content.stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                fragment.srl_refresh.setEnabled(true);
                fragment.viewpager_content.startAutoScroll();
                break;
            default:
                break;
        }
        // Returning false leaves the event to the pager, so its own swipe handling still runs.
        return false;
    }
}
