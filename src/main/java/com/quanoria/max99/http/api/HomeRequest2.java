/*
 * Builds parameter lists for device registration, version checks and sign-in, then hands each list
 * to the inherited GetJson together with the caller's Handler. Most values are passed through
 * DesCipher.DesEncrypt before they are added. The uid from UserInfo.getId is added as returned,
 * without that wrapping. Push identifiers come from PrefsHelper keys bchannelId and bduserId, with
 * an empty-string default when nothing has been stored. Each method is void, and the handler is
 * passed on with the controller path and action name.
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtils;
import com.quanoria.max99.util.PrefsHelper;
import com.umeng.analytics.AnalyticsConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class HomeRequest2 extends BaseRequest {

	/**
	 * Sends the device record: IMEI, a fixed source value of "2", and the phone brand, model and
	 * OS release read from Build.
	 */
	public static void Get(Context context,boolean showProgress,Handler handler){	
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		CommonUtils cu = new CommonUtils(context);
		PrefsHelper ph = new PrefsHelper(context);
		list.add(new BasicNameValuePair("devicecode", DesCipher.DesEncrypt(cu.getIMEI())));
		list.add(new BasicNameValuePair("source", DesCipher.DesEncrypt("2")));
		list.add(new BasicNameValuePair("phone", DesCipher.DesEncrypt(Build.BRAND)));
		list.add(new BasicNameValuePair("model", DesCipher.DesEncrypt(Build.MODEL)));
		list.add(new BasicNameValuePair("version", DesCipher.DesEncrypt(Build.VERSION.RELEASE)));
		
		// The channel here comes from CommonUtils.getzip, whereas update reads it from
		// AnalyticsConfig.getChannel, so the two requests may carry different channel values.
		list.add(new BasicNameValuePair("channel",DesCipher.DesEncrypt(CommonUtils.getzip(context))));
		list.add(new BasicNameValuePair("uid", new UserInfo(context).getId()));
		// If the push identifiers were never saved, the empty default is still encrypted and sent
		// rather than the field being left out.
		list.add(new BasicNameValuePair("channelid", DesCipher.DesEncrypt(ph.getValue("bchannelId", ""))));
		list.add(new BasicNameValuePair("buserid", DesCipher.DesEncrypt(ph.getValue("bduserId", ""))));
		GetJson(context, "Home", "Cms", "recordUserDetail", 1, list, showProgress, "1",false,handler);
	}
	
	public static void update(Context context,boolean showProgress,Handler handler){	
		List list = new ArrayList();
		// The integer version code becomes a string by concatenation with "" before encryption, so
		// a code of 12 is sent as the encrypted "12".
		list.add(new BasicNameValuePair("versionid",DesCipher.DesEncrypt(CommonUtils.getAppVersionCode(context)+"")));
		list.add(new BasicNameValuePair("channel",DesCipher.DesEncrypt(AnalyticsConfig.getChannel(context))));
		// This is the only call in the class that passes "0" instead of "1" as the string flag.
		GetJson(context, "Home", "Cms", "updateVersion", 1, list, showProgress, "0",false,handler);
	}
	
	/**
	 * Sends the same identifier fields as Get, but without the build and channel details, to the
	 * upRecordUserDetailByCode action.
	 */
	public static void GetUid(Context context,boolean showProgress,Handler handler){
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		CommonUtils cu = new CommonUtils(context);
		PrefsHelper ph = new PrefsHelper(context);
		list.add(new BasicNameValuePair("devicecode", DesCipher.DesEncrypt(cu.getIMEI())));
		list.add(new BasicNameValuePair("uid", new UserInfo(context).getId()));
		list.add(new BasicNameValuePair("channelid", DesCipher.DesEncrypt(ph.getValue("bchannelId", ""))));
		list.add(new BasicNameValuePair("buserid", DesCipher.DesEncrypt(ph.getValue("bduserId", ""))));
		// Logs the plain, unencrypted values, and the uid shown comes from getUidd, while the
		// value sent at the earlier step comes from getId.
		LogUtils.debug("devicecode = " + cu.getIMEI() + ", uid = " + new UserInfo(context).getUidd() + ", channelid = " + ph.getValue("bchannelId", "") + ", bduserid = " + ph.getValue("bduserId", ""));
		GetJson(context, "Home", "Cms", "upRecordUserDetailByCode", 1, list, showProgress, "1",false,handler);
	}
	
	public static void Getsanfz(Context context,boolean showProgress,Handler handler){	
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		CommonUtils cu = new CommonUtils(context);
		list.add(new BasicNameValuePair("devicecode", DesCipher.DesEncrypt(cu.getIMEI())));
		// Writes the raw IMEI through CommonUtils.Log, while the request itself carries only its
		// encrypted form.
		CommonUtils.Log(cu.getIMEI());
		GetJson(context, "Home", "Cms", "upRecordMinutes", 1, list, showProgress, "1",false,handler);
	}
	
	//签到
	public static void userSign(Context context,boolean showProgress,Handler handler){	
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("uid", new UserInfo(context).getId()));
		// The uid is the only parameter, and it is not encrypted.
		GetJson(context, "Api", "Signactivity", "userSign", 1, list, showProgress, "1",false,handler);
	}
	
	//获取用户签到状态
	public static void getUserSignStatus(Context context,boolean showProgress,Handler handler){	
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("uid", new UserInfo(context).getId()));
		// Uses the same Api/Signactivity path and the same single uid parameter as userSign,
		// differing only in the action name.
		GetJson(context, "Api", "Signactivity", "getUserSignStatus", 1, list, showProgress, "1",false,handler);
	}
}
