/*
 * Counts down on the main thread by reposting one Runnable that compares a deadline in elapsed
 * realtime with the current time. start sets the deadline from the current total and posts the
 * first tick. Each tick reports the time left and schedules the next tick no later than the
 * deadline; when time runs out, onFinish fires once. cancel and start both remove pending ticks,
 * and the cancelled flag makes any tick that still runs return early.
 */
package com.braneren.rrmj.society.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 倒计时：与系统的CountDownTimer相同，但总时长可以用setMillisInFuture修改（下次start时生效）。
 * 回调在主线程执行。
 */
public abstract class CountDownTimerUtil {

    private long mMillisInFuture;
    private final long mCountdownInterval;
    private long mStopTimeInFuture;
    /**
     * Starts as true so no tick can act before start is called.
     */
    private boolean mCancelled = true;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mCancelled) {
                return;
            }
            // Elapsed realtime keeps counting during deep sleep and is not affected by changes to
            // the wall clock.
            long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                mCancelled = true;
                onFinish();
            } else {
                onTick(millisLeft);
                // Waits the shorter of the interval and the time left. For example, 2500 ms left
                // with a 1000 ms interval waits 1000 ms, while 300 ms left waits 300 ms, so the
                // last tick lands on the deadline and finishes.
                mHandler.postDelayed(this, Math.min(millisLeft, mCountdownInterval));
            }
        }
    };

    public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public void setMillisInFuture(long millisInFuture) {
        mMillisInFuture = millisInFuture;
    }

    public synchronized final CountDownTimerUtil start() {
        // Restarting drops any pending tick so two tick chains never run at once.
        mHandler.removeCallbacks(mTick);
        // A zero or negative total finishes at once without any onTick call.
        if (mMillisInFuture <= 0) {
            mCancelled = true;
            onFinish();
            return this;
        }
        mCancelled = false;
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        // The first tick is posted rather than run directly, so onTick always comes on the main
        // looper.
        mHandler.post(mTick);
        return this;
    }

    public synchronized final void cancel() {
        mCancelled = true;
        mHandler.removeCallbacks(mTick);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
