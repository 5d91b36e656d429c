/*
 * Builds Home/User requests for the current user's favourites: one fetches a page, the other
 * deletes an entry by id.
 */
package com.quanoria.lol.network;

import android.content.Context;
import android.os.Handler;

import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.lol.until.DES;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class CollReq extends ConnectionUntil {
	/**
	 * 获取我的收藏
	 */
	public static void GetInfo(final Context pContext, int p,
			final boolean pIsShowDialog, final Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		// The page number is DES-encrypted while uid is sent as read from stored user info; the
		// reply uses code 1 and no cache is read.
		vMap.add(new BasicNameValuePair("p", DES.DesEncrypt(p + "")));
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		GetJson(pContext, "Home", "User", "collectionList", 1, vMap,
				pIsShowDialog, "0", false, pHandler);
	}
	
	/**
	 * 删除我的收藏
	 */
	public static void del(final Context pContext,String id,
			final boolean pIsShowDialog, final Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		// Deletion replies with code 6 under location name "1", so the caller's handler can tell
		// it apart from a page load.
		vMap.add(new BasicNameValuePair("id", DES.DesEncrypt(id)));
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		GetJson(pContext, "Home", "User", "delCollection", 6, vMap,
				pIsShowDialog, "1", false, pHandler);
	}
}
