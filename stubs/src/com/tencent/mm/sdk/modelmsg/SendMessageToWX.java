/*
 * Plain stand-in for the WeChat SDK (not served by any registry; WeChat is not rebuilt): no WeChat
 * client is installed, so shares are refused, and a payment request is answered unpaid through the
 * app's wxapi.WXPayEntryActivity; only a test's own call to WXAPIFactory.setPaidForTest makes it paid.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {
	public static class Req extends BaseReq {
		public static final int WXSceneTimeline = 1;
		public WXMediaMessage message;
		/** 0 chat session, 1 moments. */
		public int scene;

		@Override
		public int getType() {
			return 2;
		}
	}
}
