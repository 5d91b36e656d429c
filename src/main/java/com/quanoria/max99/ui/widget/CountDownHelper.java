package com.quanoria.max99.ui.widget;

/**
 * Countdown with ticks, as CountDownTimer2.
 */
public abstract class CountDownHelper extends CountDownTimer2 {

	public CountDownHelper(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}
}
