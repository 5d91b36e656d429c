/*
 * Builds the Home/Video requests for lists, details, banners, comments, likes and collections, and
 * parses two kinds of reply. Each request method encrypts its caller values with DesCipher and,
 * where the action is user-bound, adds the unencrypted uid from UserInfo. It then passes the list
 * to the inherited GetJson with the handler. GetDetailInfo and getInfoGrid take reply text
 * afterwards and turn it into a VideoItem or a list of GridNewItem, using the inherited Reflect to
 * build each VideoItem. Write actions pass "1" and reads pass "0" in the same argument slot.
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.ui.model.GridNewItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.model.VideoItem;
import com.quanoria.max99.util.DesCipher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoApi extends JsonMapper {

	/**
	 * Posts a new comment on a video; replies to an existing comment go through PL, which also
	 * sends the cid.
	 */
	public static void AddPL(Context context, String vid, String content,
			boolean load, Handler mh) {
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("vid", DesCipher.DesEncrypt(vid)));
		parameters.add(new BasicNameValuePair("content", DesCipher.DesEncrypt(content)));
		UserInfo info = new UserInfo(context);
		parameters.add(new BasicNameValuePair("uid", info.getId()));
		GetJson(context, "Home", "Video", "addVideoCommentsById", 6, parameters,
				load, "1", false, mh);
	}

	public static void GetBanner(Context context, String gid, boolean load,
			Handler mh) {
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("gid", DesCipher.DesEncrypt(gid)));
		GetJson(context, "Home", "Video", "videoBannerByGid", 1, parameters,
				load, "0", false, mh);
	}

	public static void GetCommentList(Context context, String vid, int page,
			boolean load, Handler mh) {
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		// Comment pages use the same p key and the same text-then-encrypt conversion as the video
		// lists, so page 1 is sent as the encrypted "1".
		parameters.add(new BasicNameValuePair("vid", DesCipher.DesEncrypt(vid)));
		parameters.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(String
				.valueOf(page))));
		GetJson(context, "Home", "Video", "videoCommentsList", 1, parameters,
				load, "0", false, mh);
	}

	/**
	 * The quality parameter is always the encrypted string "2", so callers cannot choose another
	 * quality here.
	 */
	public static void GetDetail(Context context, String vid, boolean load,
			Handler mh) {
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("vid", DesCipher.DesEncrypt(vid)));
		UserInfo info = new UserInfo(context);
		parameters.add(new BasicNameValuePair("uid", info.getId()));
		parameters.add(new BasicNameValuePair("quality", DesCipher.DesEncrypt("2")));
		GetJson(context, "Home", "Video", "videoDetailById", 1, parameters,
				load, "0", false, mh);
	}

	/**
	 * Expects msg.obj to hold the reply as a String. The result starts as an empty VideoItem and
	 * is replaced only when status is above 0 and res is not null. A null message, a status of 0
	 * or -1, a null res or a JSONException all yield the empty item rather than null. Only
	 * JSONException is caught, so a failed cast propagates to the caller.
	 */
	public static VideoItem GetDetailInfo(Context context, Message msg) {
		VideoItem detal = new VideoItem();
		if (msg != null) {
			try {
				JSONObject res = new JSONObject((String) msg.obj);
				int status = res.getInt("status");
				if (status > 0) {
					if (!res.isNull("res")) {
						JSONObject resJsonArray = res.getJSONObject("res");
						Object item = Reflect(resJsonArray, VideoItem.class);
						detal = (VideoItem) item;
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return detal;
	}

	public static void GetHotPL(Context context, String vid, boolean load,
			Handler mh) {
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("vid", DesCipher.DesEncrypt(vid)));
		GetJson(context, "Home", "Video", "videoHotComments", 1, parameters,
				load, "0", false, mh);
	}

	public static void GetInfo(Context context, String gid, int page,
			boolean load, Handler mh) {
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(String
				.valueOf(page))));
		parameters.add(new BasicNameValuePair("gid", DesCipher.DesEncrypt(gid)));
		GetJson(context, "Home", "Video", "videoListByGId", 2, parameters,
				load, "0", false, mh);
	}

	/**
	 * Sends the same action as GetInfo, but without the p parameter.
	 */
	public static void GetInfoNew(Context context, String gid, boolean load,
			Handler mh) {
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("gid", DesCipher.DesEncrypt(gid)));
		GetJson(context, "Home", "Video", "videoListByGId", 2, parameters,
				load, "0", false, mh);
	}

	/**
	 * The star id is sent under the key sid, next to the encrypted page number.
	 */
	public static void GetMore(Context context, String starid, int page,
			boolean load, Handler mh) {
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(String
				.valueOf(page))));
		parameters.add(new BasicNameValuePair("sid", DesCipher.DesEncrypt(starid)));
		GetJson(context, "Home", "Video", "staridByVideoDetail", 2,
				parameters, load, "0", false, mh);
	}

	public static void PL(Context context, String vid, String cid,
			String content, boolean load, Handler mh) {
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("vid", DesCipher.DesEncrypt(vid)));
		parameters.add(new BasicNameValuePair("cid", DesCipher.DesEncrypt(cid)));
		parameters.add(new BasicNameValuePair("content", DesCipher.DesEncrypt(content)));
		UserInfo info = new UserInfo(context);
		parameters.add(new BasicNameValuePair("uid", info.getId()));
		GetJson(context, "Home", "Video", "replyCommentsByCid", 6, parameters,
				load, "1", false, mh);
	}

	public static void Zan(Context context, String vid, boolean load, Handler mh) {
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("vid", DesCipher.DesEncrypt(vid)));
		UserInfo info = new UserInfo(context);
		parameters.add(new BasicNameValuePair("uid", info.getId()));
		GetJson(context, "Home", "Video", "videoLike", 7, parameters, load,
				"1", false, mh);
	}

	/**
	 * Identifies the comment by both the video id and the comment id, and also sends the plain
	 * uid.
	 */
	public static void Zanpl(Context context, String vid, String id,
			boolean load, Handler mh) {
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("vid", DesCipher.DesEncrypt(vid)));
		parameters.add(new BasicNameValuePair("id", DesCipher.DesEncrypt(id)));
		UserInfo info = new UserInfo(context);
		parameters.add(new BasicNameValuePair("uid", info.getId()));
		GetJson(context, "Home", "Video", "videoCommentsLikecount", 5,
				parameters, load, "1", false, mh);
	}

	public static void coll(Context context, String vid, boolean load,
			Handler mh) {
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("vid", DesCipher.DesEncrypt(vid)));
		UserInfo info = new UserInfo(context);
		parameters.add(new BasicNameValuePair("uid", info.getId()));
		GetJson(context, "Home", "Video", "videoCollection", 8, parameters,
				load, "1", false, mh);
	}

	/**
	 * Returns an empty list when the message is null or empty. The res array is read before status
	 * is checked, so a missing res throws and ends parsing, and a status of 0 or below also
	 * returns an empty list. Each element becomes a GridNewItem holding its gameid, its gamename
	 * and its list, converted one by one into VideoItems.
	 */
	public static List<GridNewItem> getInfoGrid(Context context, String message) {
		List<GridNewItem> mList = new ArrayList<GridNewItem>();
		if (message != null) {
			if (message.length() > 0) {
				try {
					JSONObject res = new JSONObject(message);
					int status = res.getInt("status");
					JSONArray resArray = res.getJSONArray("res");
					if (status > 0) {
						// A game is added only after its inner list is complete. If the second of
						// three games lacks list, the JSONException stops the loop and only the
						// first game is returned.
						for (int i = 0; i < resArray.length(); i++) {
							GridNewItem item = new GridNewItem();
							JSONObject object = resArray.getJSONObject(i);
							item.setId(object.getString("gameid"));
							item.setName(object.getString("gamename"));
							JSONArray list = object.getJSONArray("list");
							List<VideoItem> detail = new ArrayList<VideoItem>();
							for (int j = 0; j < list.length(); j++) {
								Object item1 = Reflect(list.getJSONObject(j),
										VideoItem.class);
								VideoItem item2 = (VideoItem) item1;
								detail.add(item2);
							}
							item.setmList(detail);
							mList.add(item);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
		return mList;
	}
}
