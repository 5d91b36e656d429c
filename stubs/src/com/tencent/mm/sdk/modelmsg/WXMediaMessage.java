/*
 * Plain stand-in for the WeChat SDK (not served by any registry; WeChat is not rebuilt): no WeChat
 * client is installed, so shares are refused, and a payment request is answered unpaid through the
 * app's wxapi.WXPayEntryActivity; only a test's own call to WXAPIFactory.setPaidForTest makes it paid.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {
	public interface IMediaObject {
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	public final void setThumbImage(Bitmap image) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 85, out);
		thumbData = out.toByteArray();
	}
}
