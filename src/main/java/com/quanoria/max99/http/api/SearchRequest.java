/*
 * Builds parameter lists for keyword searches and hands each one, with the caller's Handler, to
 * the inherited GetJson. Get asks for result counts, three methods fetch paged news, video and
 * mall results, and searchUser pages through users. Keyword and page go through
 * DesCipher.DesEncrypt; only searchUser adds the user id, which goes unchanged.
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Handler;

import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.DesCipher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SearchRequest extends BaseRequest {
	/**
	 * 获取搜索数量
	 * 
	 * @param orign
	 * @param keyword
	 * @param isProgressDialog
	 * @param handler
	 */
	public static void Get(Context orign, String keyword,
			boolean isProgressDialog, Handler handler) {
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
		// The count request sends only the keyword, with no page number.
		paramsList.add(new BasicNameValuePair("keyword", DesCipher
				.DesEncrypt(keyword)));

		GetJson(orign, "Home", "Search" ,"searchCountByKeyword", 1, paramsList, isProgressDialog, "0", false, handler);
	}

	public static void GetInfo1(Context orign,String keyword, int p,
			boolean isProgressDialog, Handler handler) {
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();

		// The page comes before the keyword; for example, p = 2 is sent as the encryption of "2".
		paramsList.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(String.valueOf(p))));
		paramsList.add(new BasicNameValuePair("keyword", DesCipher
				.DesEncrypt(keyword)));
		
		GetJson(orign, "Home", "Search", "searchNewsListByKeyword", 2, paramsList, isProgressDialog, "0", false, handler);
	}

	public static void GetInfo2(Context orign,String keyword, int p,
			boolean isProgressDialog, Handler handler) {
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();

		paramsList.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(String.valueOf(p))));
		paramsList.add(new BasicNameValuePair("keyword", DesCipher
				.DesEncrypt(keyword)));
		// The video search matches the news search except for the action name.
		GetJson(orign, "Home", "Search", "searchVideoListByKeyword", 2,
				paramsList, isProgressDialog, "0", false, handler);
	}

	public static void GetInfo3(Context orign, String keyword,int p,
			boolean isProgressDialog, Handler handler) {
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();

		paramsList.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(String.valueOf(p))));
		paramsList.add(new BasicNameValuePair("keyword", DesCipher
				.DesEncrypt(keyword)));

		GetJson(orign, "Home", "Search", "searchMallListByKeyword", 2, paramsList, isProgressDialog, "0", false, handler);
	}
	
	public static void searchUser(Context orign, String keyword,int p,
			boolean isProgressDialog, Handler handler) {
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();

		paramsList.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(String.valueOf(p))));
		// This key is spelled "keyWord" with a capital W, unlike the "keyword" key in the other
		// searches. Changing its spelling changes what the server receives.
		paramsList.add(new BasicNameValuePair("keyWord", DesCipher
				.DesEncrypt(keyword)));
		paramsList.add(new BasicNameValuePair("uid", new UserInfo(orign)
		.getId()));

		// The user search goes to the "User" section, not "Search", and is the only search here
		// that sends a uid.
		GetJson(orign, "Home", "User", "searchUser", 2, paramsList, isProgressDialog, "0", false, handler);
	}
}
