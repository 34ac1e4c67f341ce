/*
 * start records an absolute stop time on the elapsed-realtime clock and posts one shared Runnable.
 * Each run recomputes the time left, calls onTick and reposts itself, so late ticks do not add up
 * to drift. All state is guarded by the timer's own lock, and the callbacks run while that lock is
 * held.
 */
package com.bytedance.ttgame.framework.module.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down on the main thread, as Android's timer does: onTick at the start and then once each
 * interval, onFinish at the end. It may be started from any thread; cancel() called inside
 * onTick stops it before onFinish.
 */
public abstract class CountDownTimer {
    private final long millisInFuture;
    private final long countDownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopTimeInFuture;
    private boolean cancelled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            synchronized (CountDownTimer.this) {
                if (cancelled) {
                    return;
                }
                // Example: 1000 ms with a 300 ms interval ticks at about 1000, 700, 400 and 100 ms
                // left; the last delay is cut to 100 ms so the run after it reaches zero and calls
                // onFinish.
                long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    cancelled = true;
                    onFinish();
                    return;
                }
                onTick(millisLeft);
                if (!cancelled) {
                    handler.postDelayed(this, Math.min(countDownInterval, millisLeft));
                }
            }
        }
    };

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public synchronized final CountDownTimer start() {
        cancelled = false;
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.post(tick);
        return this;
    }

    public synchronized final void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }
}
