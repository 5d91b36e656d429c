/*
 * Builds the requests that post an item of text with an image id and that upload an image. Each
 * request fills a list of pairs, encrypts the values other than uid with DES.DesEncrypt, and calls
 * the inherited GetJson with "1".
 */
package com.quanoria.lol.network;

import android.content.Context;
import android.os.Handler;

import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.lol.until.DES;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SendReq extends ConnectionUntil {

	public static void AddDongtai(Context pContext, String content,
			String imageid, boolean pIsShowDialog, Handler pHandler) {

		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		// uid is added without DesEncrypt, while content and imgid are encrypted.
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		vMap.add(new BasicNameValuePair("content", DES.DesEncrypt(content)));
		vMap.add(new BasicNameValuePair("imgid", DES.DesEncrypt(imageid)));
		GetJson(pContext, "Home", "Explore",
				"addExplore", 1, vMap, pIsShowDialog, "1", false,
				pHandler);
	}

	public static void AddImgae(Context pContext, String image,
			boolean pIsShowDialog, Handler pHandler) {

		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		// The image is sent as a single encrypted string under imgsrc, through the Cms action
		// uploadImages.
		vMap.add(new BasicNameValuePair("imgsrc", DES.DesEncrypt(image)));
		GetJson(pContext, "Home", "Cms", "uploadImages", 2,
				vMap, pIsShowDialog, "1", false, pHandler);
	}

}
