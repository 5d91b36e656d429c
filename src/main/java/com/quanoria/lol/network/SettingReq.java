/*
 * Builds the device and version requests. Get sends the device code, a fixed source value, and the
 * phone's brand, model and Android release, plus uid. GetUid sends only the device code and uid.
 * update sends the app version code and a manifest meta-data value.
 */
package com.quanoria.lol.network;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.lol.until.DES;
import com.quanoria.lol.until.Until;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SettingReq extends ConnectionUntil {
	public static void Get(Context pContext, boolean pIsShowDialog,
			Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		Until vUntil = new Until(pContext);
		vMap.add(new BasicNameValuePair("devicecode", DES.DesEncrypt(vUntil.getIMEI())));
		// The source value is always the constant "2" before encryption.
		vMap.add(new BasicNameValuePair("source", DES.DesEncrypt("2")));
		// Build.BRAND, Build.MODEL and Build.VERSION.RELEASE are the platform's own brand, model
		// and release strings. For example, a release string such as "13" is encrypted as it is.
		vMap.add(new BasicNameValuePair("phone", DES.DesEncrypt(Build.BRAND)));
		vMap.add(new BasicNameValuePair("model", DES.DesEncrypt(Build.MODEL)));
		vMap.add(new BasicNameValuePair("version", DES.DesEncrypt(Build.VERSION.RELEASE)));

		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		GetJson(pContext, "Home", "Cms", "recordUserDetail", 1, vMap,
				pIsShowDialog, "1", false, pHandler);
	}

	public static void GetUid(Context pContext, boolean pIsShowDialog,
			Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		Until vUntil = new Until(pContext);
		vMap.add(new BasicNameValuePair("devicecode", DES.DesEncrypt(vUntil.getIMEI())));
		vMap.add(new BasicNameValuePair("uid", new UserInfo(pContext).getId()));
		GetJson(pContext, "Home", "Cms", "upRecordUserDetailByCode", 1, vMap,
				pIsShowDialog, "1", false, pHandler);
	}

	public static void update(Context pContext, boolean pIsShowDialog,
			Handler pHandler) {
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		Until vUntil = new Until(pContext);
		// Adding "" turns the numeric version code into text, so a code of 42 is encrypted as
		// "42".
		vMap.add(new BasicNameValuePair("versionid", DES.DesEncrypt(vUntil.getAppVersionCode()+"")));
		vMap.add(new BasicNameValuePair("channel", DES.DesEncrypt(vUntil.getMetaData("UMENG_CHANNEL"))));
		GetJson(pContext, "Home", "Cms", "updateVersion", 1, vMap,
				pIsShowDialog, "0", false, pHandler);
	}
}
