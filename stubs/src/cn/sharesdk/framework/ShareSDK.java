/*
 * Plain stand-in for ShareSDK (third-party sign-in and sharing; not served by any registry, and the
 * sign-in and share services are not rebuilt): every platform reports itself unavailable, so
 * authorize() and share() end in the listener's onError. Email and phone login are the working paths.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
	private static Context appContext;

	public static void initSDK(Context context) {
		appContext = context.getApplicationContext();
	}

	public static Platform getPlatform(String name) {
		return getPlatform(appContext, name);
	}

	public static Platform getPlatform(Context context, String name) {
		if (Wechat.NAME.equals(name)) {
			return new Wechat(context);
		} else if (WechatMoments.NAME.equals(name)) {
			return new WechatMoments(context);
		} else if (QQ.NAME.equals(name)) {
			return new QQ(context);
		} else if (QZone.NAME.equals(name)) {
			return new QZone(context);
		} else if (SinaWeibo.NAME.equals(name)) {
			return new SinaWeibo(context);
		}
		return null;
	}
}
