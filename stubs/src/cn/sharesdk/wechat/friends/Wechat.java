/*
 * Plain stand-in for ShareSDK (third-party sign-in and sharing; not served by any registry, and the
 * sign-in and share services are not rebuilt): every platform reports itself unavailable, so
 * authorize() and share() end in the listener's onError. Email and phone login are the working paths.
 */
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
	public static final String NAME = "Wechat";

	public Wechat(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	protected Throwable unavailable() {
		return new cn.sharesdk.wechat.utils.WechatClientNotExistException();
	}
}
