/*
 * Countdown text driven by an end time on the elapsed-realtime clock, so changes to the wall clock
 * do not move it. start fixes mEndTime and calls update. update formats the time left, notifies
 * the interval listener and reposts mTick until the remaining time reaches zero. Detaching cancels
 * the pending tick. Attaching either restarts from the attach listener's value or, when a count
 * was running, resumes it.
 */
package com.common.app.utils.COUNTDOWN;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * A timer text that counts down to zero as "days:hours:minutes:seconds" ("02:05:30:09"), ticking
 * every second while attached to a window.
 */
public class CountdownView extends AppCompatTextView {

    public interface OnAttachedToWindowListener {
        /**
         * Returns the time left, in milliseconds, when the view is attached again.
         */
        long onAttached();
    }

    public interface OnCountdownIntervalListener {
        void onInterval(CountdownView cv, long remainTime);
    }

    private static final long SECOND = 1000L;

    /**
     * Elapsed-realtime millis at which the count reaches zero.
     */
    private long mEndTime;
    /**
     * True from start until update sees zero remaining.
     */
    private boolean mRunning;
    private OnAttachedToWindowListener mOnAttachedToWindowListener;
    private OnCountdownIntervalListener mOnCountdownIntervalListener;
    private long mInterval;
    /**
     * Time left at the last interval callback, or at start; the listener fires again once the time
     * left has fallen by at least mInterval since then.
     */
    private long mLastIntervalRemain;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts counting down from millis.
     */
    public void start(long millis) {
        // Drops any pending tick, so a restart never leaves two tick chains running.
        removeCallbacks(mTick);
        // A negative millis is treated as zero, which ends the count on the first update.
        mEndTime = SystemClock.elapsedRealtime() + Math.max(0, millis);
        mLastIntervalRemain = millis;
        mRunning = true;
        update();
    }

    public void setOnAttachedToWindowListener(OnAttachedToWindowListener listener) {
        mOnAttachedToWindowListener = listener;
    }

    /**
     * The listener hears the time left each time another interval (in milliseconds) has passed.
     */
    public void setOnCountdownIntervalListener(long interval, OnCountdownIntervalListener listener) {
        mInterval = interval;
        mOnCountdownIntervalListener = listener;
    }

    public void dynamicShow(DynamicConfig config) {
        DynamicConfig.BackgroundInfo info = config.getBackgroundInfo();
        if (info != null && info.getColor() != null) {
            setBackgroundColor(info.getColor());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mOnAttachedToWindowListener != null) {
            // The attach listener takes precedence: its value restarts the count even when one was
            // already running.
            start(mOnAttachedToWindowListener.onAttached());
        } else if (mRunning) {
            // Recomputes from mEndTime, so the time that passed while detached is already
            // subtracted.
            update();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticking while off screen; onAttachedToWindow starts it again.
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    private void update() {
        long remain = Math.max(0, mEndTime - SystemClock.elapsedRealtime());
        // For example, 183,009,500 ms left gives 183009 seconds: 2 days, 183009 / 3600 = 50 hours,
        // and 50 % 24 = 2. Then 3050 % 60 = 50 minutes and 9 seconds, so the text is
        // "02:02:50:09".
        long seconds = remain / SECOND;
        setText(String.format(Locale.US, "%02d:%02d:%02d:%02d",
                seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60));
        if (mOnCountdownIntervalListener != null && mInterval > 0
                && mLastIntervalRemain - remain >= mInterval) {
            mLastIntervalRemain = remain;
            mOnCountdownIntervalListener.onInterval(this, remain);
        }
        // At zero the text reads "00:00:00:00", and no further tick is posted.
        if (remain == 0) {
            mRunning = false;
            return;
        }
        removeCallbacks(mTick);
        // The delay lands the next tick on a whole-second boundary: with 4300 ms left it waits 300
        // ms, when 4000 remain. An exact multiple of a second waits a full second.
        postDelayed(mTick, remain % SECOND == 0 ? SECOND : remain % SECOND);
    }
}
