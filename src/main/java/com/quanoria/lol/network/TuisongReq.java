/*
 * Builds the appMessage request, sending the encrypted mid value through the inherited GetJson.
 */
package com.quanoria.lol.network;

import android.content.Context;
import android.os.Handler;

import com.quanoria.lol.until.DES;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class TuisongReq extends ConnectionUntil {

	public static void Get(Context pContext, String mid, boolean pIsShowDialog,Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		// mid is already a String, so String.valueOf returns it unchanged, except that null
		// becomes the text "null".
		vMap.add(new BasicNameValuePair("mid", DES.DesEncrypt(String.valueOf(mid))));
		GetJson(pContext, "Home", "User", "appMessage", 1, vMap,pIsShowDialog, "0",false, pHandler);
	}

}
