/*
 * Plain stand-in for the WeChat SDK (not served by any registry; WeChat is not rebuilt): no WeChat
 * client is installed, so shares are refused, and a payment request is answered unpaid through the
 * app's wxapi.WXPayEntryActivity; only a test's own call to WXAPIFactory.setPaidForTest makes it paid.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public int errCode;
	public String errStr;

	public abstract int getType();
}
