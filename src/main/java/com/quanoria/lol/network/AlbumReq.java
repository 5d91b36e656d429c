/*
 * Requests the news, video and live game column lists from the Home/Cms endpoint and parses a
 * reply into AlbumItem objects.
 */
package com.quanoria.lol.network;

import android.content.Context;
import android.os.Handler;

import com.quanoria.lol.data.AlbumItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumReq extends ConnectionUntil{
	/**
	 * 获取新闻游戏栏目列表
	 */
	public static void Get(final Context pContext, final boolean pIsShowDialog,
			 final Handler pHandler)
	{
		// Sends no parameters, replies with callback code 1 and lets GetJson answer from a cached
		// copy under 12 hours old; Get1 and Get2 differ only in the action name.
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		GetJson(pContext, "Home", "Cms", "newsGameColumnList", 1, vMap, pIsShowDialog,"0",true, pHandler);
	}
	
	public static void Get1(final Context pContext, final boolean pIsShowDialog,
			 final Handler pHandler)
	{
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		GetJson(pContext, "Home", "Cms", "videoGameColumnList", 1, vMap, pIsShowDialog,"0",true, pHandler);
	}
	public static void Get2(final Context pContext, final boolean pIsShowDialog,
			 final Handler pHandler)
	{
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		GetJson(pContext, "Home", "Cms", "liveGameColumnList", 1, vMap, pIsShowDialog,"0",true, pHandler);
	}
	/**
	 * Returns res.list as AlbumItems when status is positive and res is present; a null or empty
	 * string, a non-positive status or a missing res yields an empty list, and a JSONException
	 * keeps the items parsed before it.
	 */
	public static List<AlbumItem> getStatus(final Context pContext, String pJsonString) {
		List<AlbumItem> vinfo = new ArrayList<AlbumItem>();
		if (pJsonString != null && pJsonString.length() > 0) {
			try {
				JSONObject vDate = new JSONObject(pJsonString);
				int vStatus = vDate.getInt("status");
				if (vStatus > 0) {
					if(!vDate.isNull("res")){
						JSONObject jsonObject=vDate.getJSONObject("res");
						JSONArray vArray=jsonObject.getJSONArray("list");
						for (int i = 0; i < vArray.length(); i++) {
							new AlbumItem();
							// Fields are filled by matching JSON keys through Reflect; an entry is
							// null if AlbumItem cannot be instantiated.
							AlbumItem vItem =(AlbumItem) Reflect(vArray.getJSONObject(i),AlbumItem.class);
							vinfo.add(vItem);
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return vinfo;
	}
}
