/*
 * Builds the search requests. Get sends only the keyword. The three GetInfo methods send a page
 * number and the keyword, and each names a different search action for GetJson. Both values are
 * passed through DES.DesEncrypt, and every call passes "0" and false to the inherited GetJson.
 */
package com.quanoria.lol.network;

import android.content.Context;
import android.os.Handler;

import com.quanoria.lol.until.DES;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SearchReq extends ConnectionUntil {
	public static void Get(Context pContext, String keyword, boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("keyword", DES.DesEncrypt(keyword)));
		// Sends no page value, and passes 1 to GetJson where the paged searches pass 2.
		GetJson(pContext, "Home", "Search", "searchCountByKeyword", 1, vMap, pIsShowDialog, "0",
				false, pHandler);
	}

	public static void GetInfo1(Context pContext, String keyword, int p, boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		// The page goes in before the keyword. GetInfo1, GetInfo2 and GetInfo3 differ only in the
		// action string: news, video or mall.
		vMap.add(new BasicNameValuePair("p", DES.DesEncrypt(String.valueOf(p))));
		vMap.add(new BasicNameValuePair("keyword", DES.DesEncrypt(keyword)));
		GetJson(pContext, "Home", "Search", "searchNewsListByKeyword", 2, vMap, pIsShowDialog, "0", false,
				pHandler);
	}

	public static void GetInfo2(Context pContext, String keyword, int p, boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("p", DES.DesEncrypt(String.valueOf(p))));
		vMap.add(new BasicNameValuePair("keyword", DES.DesEncrypt(keyword)));
		GetJson(pContext, "Home", "Search", "searchVideoListByKeyword", 2, vMap, pIsShowDialog, "0", false,
				pHandler);
	}

	public static void GetInfo3(Context pContext, String keyword, int p, boolean pIsShowDialog, Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("p", DES.DesEncrypt(String.valueOf(p))));
		vMap.add(new BasicNameValuePair("keyword", DES.DesEncrypt(keyword)));
		GetJson(pContext, "Home", "Search", "searchMallListByKeyword", 2, vMap, pIsShowDialog, "0", false,
				pHandler);
	}
}
