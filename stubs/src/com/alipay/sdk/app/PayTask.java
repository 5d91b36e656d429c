/*
 * Plain stand-in for the Alipay SDK's PayTask (not served by any registry; Alipay's payment service is
 * not rebuilt): every payment answers unpaid (resultStatus 4000). Only a test's own call to
 * setPaidForTest(true) makes it answer paid (9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static volatile boolean paid;

	/** For tests only. */
	public static void setPaidForTest(boolean paidForTest) {
		paid = paidForTest;
	}

	public PayTask(Activity activity) {
	}

	/** Pays the order; blocks, so it is called off the main thread. */
	public String pay(String orderInfo, boolean isShowPayLoading) {
		return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}"
				: "resultStatus={4000};memo={支付失败};result={}";
	}
}
