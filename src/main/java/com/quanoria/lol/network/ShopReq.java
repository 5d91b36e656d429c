/*
 * Builds the paged mall product list request: the page number is turned into text, encrypted with
 * DES.DesEncrypt, and sent through GetJson.
 */
package com.quanoria.lol.network;

import android.content.Context;
import android.os.Handler;

import com.quanoria.lol.until.DES;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ShopReq extends ConnectionUntil {
	
	public static void GetInfo(Context pContext,int p, 
			boolean pIsShowDialog,Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("p",DES.DesEncrypt(String.valueOf(p))));
		GetJson(pContext, "Home", "Mall", "productList", 2, 
				vMap,pIsShowDialog, "0",false, pHandler);
	}
}
