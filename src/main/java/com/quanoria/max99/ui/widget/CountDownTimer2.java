package com.quanoria.max99.ui.widget;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 倒计时类
 * 
 *
 */
public abstract class CountDownTimer2 {

    /**
     * Millis from the call to start() until the countdown is done.
     */
    private final long millisInFuture;

    /**
     * The interval in millis that the user receives callbacks
     */
    private final long countDownInterval;

    /**
     * Absolute deadline on elapsedRealtime. Each tick reports time left against the clock,
     * unaffected by wall-clock changes.
     */
    private long stopTimeMillis;

    private boolean cancelled = false;

    /**
     * @param millisInFuture
     *            The number of millis in the future from the call to {#start()}
     *            until the countdown is done and {#onFinish()} is called.
     * @param countDownInterval
     *            The interval along the way to receive {#onTick(long)}
     *            callbacks.
     */
    public CountDownTimer2(long millisInFuture, long countDownInterval) {
	this.millisInFuture = millisInFuture;
	this.countDownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public final void cancel() {
	cancelled = true;
	// The flag stops a message that is already dispatching. removeMessages drops the ones still
	// queued.
	handler.removeMessages(1);
    }

    /**
     * Start the countdown.
     */
    public synchronized final CountDownTimer2 start() {
	// A non-positive duration calls onFinish synchronously on the caller's thread, with no ticks.
	if (millisInFuture <= 0) {
	    onFinish();
	} else {
	    stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
	    handler.sendMessage(handler.obtainMessage(1));
	    // The handler takes the same lock, so the queued message cannot run while cancelled still
	    // holds an old true.
	    cancelled = false;
	}
	return this;
    }

    /**
     * Callback fired on regular interval.
     * 
     * @param millisUntilFinished
     *            The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    /**
     * The no-argument Handler binds to the looper of the thread creating the timer, which must
     * have one.
     */
    private Handler handler = new Handler() {

	@Override
	public void handleMessage(Message msg) {

	    synchronized (CountDownTimer2.this) {
		if (cancelled) {
		    return;
		}

		final long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();

		if (millisLeft <= 0) {
		    onFinish();
		} else if (millisLeft < countDownInterval) {
		    // no tick, just delay until done
		    sendMessageDelayed(obtainMessage(1), millisLeft);
		} else {
		    long lastTickStart = SystemClock.elapsedRealtime();
		    onTick(millisLeft);

		    // take into account user's onTick taking time to execute
		    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

		    // special case: user's onTick took more than interval to
		    // complete, skip to next interval
		    while (delay < 0)
			delay += countDownInterval;

		    // onTick may have called cancel().
		    if (!cancelled) {
			sendMessageDelayed(obtainMessage(1), delay);
		    }
		}
	    }
	}
    };
}
