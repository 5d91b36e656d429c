/*
 * Maps a sharing platform's NAME constant from the ShareSDK classes to the app's localized display
 * string.
 */
package com.quanoria.max99.util;

import android.content.Context;

import com.quanoria.max99.R;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 分享平台名称转化为本地化命名
 * */
public class SharePlatformNames {
	public static String getNameWithPlatformName(Context context, String en_name){
		// Unmatched names yield the empty string rather than null; this includes null, since each
		// comparison calls equals on the constant.
		String name = "";
		
		if ( SinaWeibo.NAME.equals(en_name)) {
			name = context.getString(R.string.platform_sina_weibo);
		} else if ( Wechat.NAME.equals(en_name) ) {
			name = context.getString(R.string.platform_wechat);
		} else if ( WechatMoments.NAME.equals(en_name) ) {
			name = context.getString(R.string.platform_wechat_moment);
		} else if ( QZone.NAME.equals(en_name) ) {
			name = context.getString(R.string.platform_qzone);
		}
		
		return name;
	}
}
