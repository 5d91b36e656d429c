package com.quanoria.max99.thirdparty.wechatpay;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付: sends a payment request for the order (amount in fen) to WeChat; the answer arrives in
 * wxapi.WXPayEntryActivity.
 */
public class WechatPay {
	public WechatPay(Activity activity, String orderNo, String totalFee) {
		IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");
		PayReq req = new PayReq();
		req.appId = "YOUR_WECHAT_APP_ID";
		req.prepayId = orderNo;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = Md5Utils.MD5Encode(orderNo + System.currentTimeMillis(), "UTF-8");
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		req.extData = totalFee;
		api.sendReq(req);
	}
}
