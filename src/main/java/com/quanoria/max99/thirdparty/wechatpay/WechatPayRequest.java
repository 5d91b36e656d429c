package com.quanoria.max99.thirdparty.wechatpay;

import android.app.Activity;

/**
 * The WeChat payment under the name an older handler uses: see WechatPay.
 */
public class WechatPayRequest extends WechatPay {
	public WechatPayRequest(Activity activity, String orderNo, String totalFee) {
		super(activity, orderNo, totalFee);
	}
}
