/*
 * Builds parameter lists for event listing, event details, cancelling an event application, a
 * member's teams and games, and the game and city lookups. It also parses event responses. Request
 * methods call the inherited GetJsonSai with an action name, a section ("event" or "member") and
 * the caller's Handler. Listing filters come from values saved in PrefsHelper. getInfoSai and
 * GetDetailInfo later turn response text into a MainInfo page or a SaiItem through the inherited
 * Reflect.
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.SaiItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtils;
import com.quanoria.max99.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaiRequest extends BaseRequest {

	/**
	 * 获取赛事列表
	 * 
	 * @param orign
	 * @param isProgressDialog
	 * @param handler
	 */
	public static void GetInfoNew(Context orign, int p,
			boolean isProgressDialog, Handler handler) {
		// The game, type and city filters are read from PrefsHelper under "sgameid", "stype" and
		// "scity". Any key that has not been saved sends "0".
		PrefsHelper prefs = new PrefsHelper(orign);
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();

		paramsList.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(String
				.valueOf(p))));
		paramsList.add(new BasicNameValuePair("gameid", DesCipher
				.DesEncrypt(prefs.getValue("sgameid", "0"))));
		paramsList.add(new BasicNameValuePair("uid", new UserInfo(orign)
				.getId()));
		paramsList.add(new BasicNameValuePair("type", DesCipher
				.DesEncrypt(prefs.getValue("stype", "0"))));
		paramsList.add(new BasicNameValuePair("city", DesCipher
				.DesEncrypt(prefs.getValue("scity", "0"))));
		// The log shows the stored filter values before encryption, read again from PrefsHelper.
		LogUtils.debug("GetInfoNew", "p=" + p + ", gameid="
				+ prefs.getValue("sgameid", "0") + ", type="
				+ prefs.getValue("stype", "0") + ", city="
				+ prefs.getValue("scity", "0"));

		GetJsonSai(orign, "eventList", "event", 2, paramsList, false, "0",
				handler);
	}

	public static void cancleMatch(Context orign, String eventid,
			Handler handler) {
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();

		paramsList.add(new BasicNameValuePair("uid", new UserInfo(orign)
				.getId()));
		// The event id is sent under "eid", matching GetDetail.
		paramsList.add(new BasicNameValuePair("eid", DesCipher
				.DesEncrypt(eventid)));
		LogUtils.debug("cancelMatch", "eventId =" + DesCipher
				.DesEncrypt(eventid));

		GetJsonSai(orign, "cancelEventApply", "event", 9, paramsList, false,
				"0", handler);
	}

	public static void GetmyTeam(Context orign, boolean isProgressDialog,
			Handler handler) {
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
		paramsList.add(new BasicNameValuePair("uid", new UserInfo(orign)
				.getId()));
		GetJsonSai(orign, "myTeamJson", "member", 4, paramsList, false, "0",
				handler);
	}

	public static void GetmyGame(Context orign, boolean isProgressDialog,
			Handler handler) {
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
		paramsList.add(new BasicNameValuePair("uid", new UserInfo(orign)
				.getId()));
		GetJsonSai(orign, "myGameJson", "member", 3, paramsList, false, "0",
				handler);

	}

	/**
	 * Returns an empty MainInfo when the text is null or empty.
	 */
	public static MainInfo getInfoSai(String GoodsInfos, Class<?> clazz) {
		MainInfo cinfo = new MainInfo();
		if (GoodsInfos != null && GoodsInfos.length() > 0) {
			try {
				List<Object> mlist = new ArrayList<Object>();
				JSONObject json = new JSONObject(GoodsInfos);
				int status = json.getInt("status");
				// isfinal and psize are stored before status is checked. For example, with status
				// 0, isfinal 1 and psize 10, cinfo still carries "1" and "10" but no list. If
				// "psize" is missing, isfinal is already set when the JSONException is caught.
				int isfinal = json.getInt("isfinal");
				cinfo.setIsfinal(isfinal + "");
				int psize = json.getInt("psize");
				cinfo.setPsize(String.valueOf(psize));
				// The list is read only when status and psize are both positive and "list" is
				// present and not null. Otherwise mlist is never set on cinfo.
				if (status > 0 && psize > 0) {
					if(!json.isNull("list")){
					JSONArray array = json.getJSONArray("list");
						for (int i = 0; i < array.length(); i++) {
							// Each array element is mapped to the caller's class, so the same
							// parser serves any row type.
							Object models = Reflect(array.getJSONObject(i), clazz);
							mlist.add(models);
						}
						cinfo.setMlist(mlist);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return cinfo;
	}

	/**
	 * 获取赛事详情
	 * 
	 * @param orign
	 * @param isProgressDialog
	 * @param handler
	 */

	public static void GetDetail(Context orign, String id,
			boolean isProgressDialog, Handler handler) {
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();

		paramsList.add(new BasicNameValuePair("eid", DesCipher.DesEncrypt(id)));
		paramsList.add(new BasicNameValuePair("uid", new UserInfo(orign)
				.getId()));
		// The "action" value is always the constant "1", encrypted like the other values.
		paramsList.add(new BasicNameValuePair("action", DesCipher
				.DesEncrypt("1")));
		GetJsonSai(orign, "eventDetail", "event", 1, paramsList, false, "0",
				handler);
	}

	/**
	 * 解析赛事详情
	 * 
	 * @param messageToUser
	 * @return
	 */
	public static SaiItem GetDetailInfo(Context orign, Message messageToUser) {
		SaiItem GoodInfo = new SaiItem();
		if (messageToUser != null) {

			try {
				JSONObject json = new JSONObject((String) messageToUser.obj);
				int status = json.getInt("status");
				if (status > 0) {
					// Unlike the research detail parser, the whole top-level JSON object is mapped
					// onto SaiItem, not a nested "res" object.
					GoodInfo = (SaiItem) Reflect(json, SaiItem.class);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return GoodInfo;
	}

	public static void getGame(Context orign, boolean isProgressDialog,
			Handler handler) {
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
		// getGame and getCity send no parameters at all.
		GetJsonSai(orign, "getGame", "event", 2, paramsList, false, "0",
				handler);
	}

	public static void getCity(Context orign, boolean isProgressDialog,
			Handler handler) {
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();

		GetJsonSai(orign, "getCity", "event", 1, paramsList, false, "0",
				handler);
	}
}
