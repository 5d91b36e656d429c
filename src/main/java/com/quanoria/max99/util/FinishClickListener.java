/*
 * Single-method callback that implementers supply to receive a finish-click notification.
 */
package com.quanoria.max99.util;

public interface FinishClickListener {
	public void onFinishClick();
}
