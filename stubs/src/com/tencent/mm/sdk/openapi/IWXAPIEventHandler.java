/*
 * Plain stand-in for the WeChat SDK (not served by any registry; WeChat is not rebuilt): no WeChat
 * client is installed, so shares are refused, and a payment request is answered unpaid through the
 * app's wxapi.WXPayEntryActivity; only a test's own call to WXAPIFactory.setPaidForTest makes it paid.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
