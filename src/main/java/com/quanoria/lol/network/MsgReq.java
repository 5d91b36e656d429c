/*
 * Sends the unread-count request for the signed-in user through GetJson and hands the reply to the
 * caller's handler.
 */
package com.quanoria.lol.network;

import android.content.Context;
import android.os.Handler;

import com.quanoria.max99.ui.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MsgReq extends ConnectionUntil {

	/**
	 * The user's unread counts: res {commCount, likeCount, noticeCount}
	 */
	public static void ishasmsg(Context pContext, boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		// The user id comes from UserInfo for this context.
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		GetJson(pContext, "Home", "User", "unreadMessageCount", 1, vMap, pIsShowDialog, "0", false, pHandler);
	}
}
