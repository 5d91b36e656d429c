package com.quanoria.max99.thirdparty.alipay;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.quanoria.max99.http.api.AccountRequest;

/**
 * 支付宝支付: hands the order (number, subject, body, amount in yuan) to the Alipay SDK off the main
 * thread. On "9000" (paid) the balance is fetched again into the caller's handler (what 3); "8000"
 * is still being confirmed; anything else failed.
 */
public class Alipay {
	protected final Activity activity;

	public Alipay(Activity activity) {
		this.activity = activity;
	}

	public void pay(String subject, String body, String price, String orderNo, final Handler handler) {
		final String orderInfo = "out_trade_no=\"" + orderNo + "\"&subject=\"" + subject + "\"&body=\"" + body
				+ "\"&total_fee=\"" + price + "\"";
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String result = new PayTask(activity).pay(orderInfo, true);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						onResult(result, handler);
					}
				});
			}
		}).start();
	}

	void onResult(String result, Handler handler) {
		String status = "";
		int start = result == null ? -1 : result.indexOf("resultStatus={");
		if (start >= 0) {
			start += "resultStatus={".length();
			status = result.substring(start, result.indexOf("}", start));
		}
		if ("9000".equals(status)) {
			Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
			AccountRequest.GetInfo(activity, true, handler);
		} else if ("8000".equals(status)) {
			Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
		}
	}
}
