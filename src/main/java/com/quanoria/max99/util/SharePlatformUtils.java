/*
 * Maps a ShareSDK platform name to its localized display name from the string resources.
 */
package com.quanoria.max99.util;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.quanoria.max99.R;

/**
 * 根据分享平台名称获取显示名称
 */
public class SharePlatformUtils {

    public static String getNameWithPlatformName(Context context, String platformName) {
        // Unknown or null names fall through every branch and yield "", because equals on the
        // constants handles null.
        String name = "";
        if (SinaWeibo.NAME.equals(platformName)) {
            name = context.getString(R.string.sinaweibo);
        } else if (Wechat.NAME.equals(platformName)) {

            name = context.getString(R.string.wechat);
        } else if (WechatMoments.NAME.equals(platformName)) {
            name = context.getString(R.string.wechatmoments);
        } else if (QZone.NAME.equals(platformName)) {
            name = context.getString(R.string.qzone);
        }
        return name;
    }
}
