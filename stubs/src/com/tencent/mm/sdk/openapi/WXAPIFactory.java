/*
 * Plain stand-in for the WeChat SDK (not served by any registry; WeChat is not rebuilt): no WeChat
 * client is installed, so shares are refused, and a payment request is answered unpaid through the
 * app's wxapi.WXPayEntryActivity; only a test's own call to WXAPIFactory.setPaidForTest makes it paid.
 */
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
	/** The answer to a payment: 0 paid, -2 not paid (the user left the payment). */
	private static final String EXTRA_PAY_ERRCODE = "stand_in_pay_errcode";
	private static volatile boolean paid;

	/** For tests only: makes the next payments answer paid (true) or unpaid (false). */
	public static void setPaidForTest(boolean paidForTest) {
		paid = paidForTest;
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, true);
	}

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				return false;
			}

			@Override
			public boolean isWXAppSupportAPI() {
				return false;
			}

			/** A payment request opens the app's wxapi.WXPayEntryActivity with the answer. */
			@Override
			public boolean sendReq(BaseReq req) {
				if (!(req instanceof PayReq)) {
					return false;
				}
				Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(),
						context.getPackageName() + ".wxapi.WXPayEntryActivity"));
				intent.putExtra(EXTRA_PAY_ERRCODE, paid ? 0 : -2);
				context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(EXTRA_PAY_ERRCODE)) {
					return false;
				}
				PayResp resp = new PayResp();
				resp.errCode = intent.getIntExtra(EXTRA_PAY_ERRCODE, -1);
				resp.errStr = resp.errCode == 0 ? null : "not paid";
				handler.onResp(resp);
				return true;
			}
		};
	}
}
