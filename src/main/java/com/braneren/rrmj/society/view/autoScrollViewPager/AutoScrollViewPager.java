/*
 * ViewPager that advances a page on a timer. startAutoScroll posts scrollTask on a main-thread
 * Handler; each run moves one page and reposts itself after interval while autoScroll is set.
 * stopAutoScroll clears the flag and removes pending posts. A finger down while the timer runs
 * stops it and marks it paused, and the matching up or cancel restarts it with a full interval.
 * Detaching from the window removes the pending task.
 */
package com.braneren.rrmj.society.view.autoScrollViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动翻页的ViewPager: 每隔interval毫秒翻到下一页, 循环(cycle)时最后一页之后回到第一页;
 * 手指按下时暂停, 抬起后继续
 */
public class AutoScrollViewPager extends ViewPager {

    public static final long DEFAULT_INTERVAL = 3000;

    private long interval = DEFAULT_INTERVAL;
    private boolean cycle = true;
    private boolean autoScroll = false;
    private boolean pausedByTouch = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // The repost below depends on autoScroll, so stopAutoScroll ends the loop.
            scrollOnce();
            if (autoScroll) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void startAutoScroll() {
        startAutoScroll(interval);
    }

    /**
     * @param delayTimeInMills 第一次翻页前的等待时间
     */
    public void startAutoScroll(long delayTimeInMills) {
        autoScroll = true;
        // Removing first keeps repeated starts from running two timers at once.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, delayTimeInMills);
    }

    public boolean isAutoScroll() {
        return autoScroll;
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        // With no adapter or a single page there is nothing to advance; the timer keeps running
        // and tries again next time.
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= adapter.getCount()) {
            // Without cycle the pager stays on the last page while the timer keeps firing.
            if (!cycle) {
                return;
            }
            // Wrapping back uses no animation, so the pager jumps to page 0 instead of sliding
            // back across every page.
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Pauses only when the timer is running, so a touch never restarts a pager the caller has
        // stopped.
        if (action == MotionEvent.ACTION_DOWN && autoScroll) {
            pausedByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pausedByTouch) {
            pausedByTouch = false;
            startAutoScroll();
        }
        // The event is always passed on, so the pager still handles a swipe itself.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending task is removed; autoScroll keeps its value.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

}
