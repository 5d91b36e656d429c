package com.quanoria.max99.thirdparty.pay;

import android.app.Activity;

import com.quanoria.max99.thirdparty.alipay.Alipay;

/**
 * The Alipay payment under the name an older handler uses: see Alipay.
 */
public class ThirdPartyPay extends Alipay {
	public ThirdPartyPay(Activity activity) {
		super(activity);
	}
}
