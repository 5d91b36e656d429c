/*
 * Wraps the Home/Video endpoints. Each request method encrypts its arguments with
 * DesCipher.DesEncrypt and adds the unencrypted uid where the call is tied to a user. It then
 * passes the list, an integer and a "0" or "1" flag to the inherited GetJson along with the
 * caller's Handler. Zan, Zanpl, coll, AddPL and PL pass "1", and the rest pass "0". Two parsers
 * turn reply strings into models through the inherited Reflect: GetDetailInfo builds one VideoItem
 * from Message.obj, and getInfoGrid builds grouped GridNewItem lists.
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

public class VideoRequest extends BaseRequest{
	public static void GetBanner(Context context,String gid,boolean showProgress,Handler handler){
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("gid", DesCipher.DesEncrypt(gid)));
		GetJson(context, "Home", "Video", "videoBannerByGid", 1, list, showProgress, "0",false,handler);
	}
	
	public static void GetInfo(Context context,String gid, int page, boolean showProgress,Handler handler){
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		// The page number is turned into text before encryption, so page 3 is sent as the
		// encrypted "3".
		list.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(String.valueOf(page))));
		list.add(new BasicNameValuePair("gid", DesCipher.DesEncrypt(gid)));
		GetJson(context, "Home", "Video", "videoListByGId", 2, list, showProgress, "0",false,handler);
	}
	
	/**
	 * Hits the same videoListByGId action with the same integer 2 as GetInfo, but sends no p
	 * parameter.
	 */
	public static void GetInfoNew(Context context,String gid,boolean showProgress,Handler handler){
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("gid", DesCipher.DesEncrypt(gid)));
		GetJson(context, "Home", "Video", "videoListByGId", 2, list, showProgress, "0",false,handler);
	}
	
	public static void GetDetail(Context context,String vid, boolean showProgress,Handler handler){
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("vid", DesCipher.DesEncrypt(vid)));
		list.add(new BasicNameValuePair("uid", new UserInfo(context).getId()));
		// Quality is always requested as the fixed value "2".
		list.add(new BasicNameValuePair("quality", DesCipher.DesEncrypt("2")));
		GetJson(context, "Home", "Video", "videoDetailById", 1, list, showProgress, "0",false,handler);
	}
	
	/**
	 * Starts from a new empty VideoItem and returns it unchanged when msg is null, when status is
	 * 0 or below, when res is missing or JSON null, or when parsing throws a JSONException. A
	 * missing status key also throws and takes that path.
	 */
	public static VideoItem GetDetailInfo(Context context,Message msg){
		VideoItem vi = new VideoItem();
		if(msg != null){
			String resu = (String)msg.obj;
			try{
				JSONObject json = new JSONObject(resu);
				if(json.getInt("status")>0 && !json.isNull("res")){
					JSONObject res = json.getJSONObject("res");
					// Reflect maps the fields of the res object onto a new VideoItem, replacing
					// the empty default.
					vi = (VideoItem) Reflect(res, VideoItem.class);
				}
			}catch(JSONException e){e.printStackTrace();}
		}
		return vi;
	}

	public static void GetCommentList(Context context,String vid, int page, boolean showProgress,Handler handler){
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("vid", DesCipher.DesEncrypt(vid)));
		list.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(String.valueOf(page))));
		GetJson(context, "Home", "Video", "videoCommentsList", 1, list, showProgress, "0",false,handler); 
	}
	
	public static void Zan(Context context,String vid, boolean showProgress,Handler handler){
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("vid", DesCipher.DesEncrypt(vid)));
		list.add(new BasicNameValuePair("uid", new UserInfo(context).getId()));
		// The integer passed to GetJson differs between the like, comment-like, collect and
		// comment actions (7, 5, 8 and 6), so each reply can be told apart.
		GetJson(context, "Home", "Video", "videoLike", 7, list, showProgress, "1",false,handler); 
	}
	
	public static void Zanpl(Context context,String vid, String id, boolean showProgress,Handler handler){
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("vid", DesCipher.DesEncrypt(vid)));
		list.add(new BasicNameValuePair("id", DesCipher.DesEncrypt(id)));
		list.add(new BasicNameValuePair("uid", new UserInfo(context).getId()));
		GetJson(context, "Home", "Video", "videoCommentsLikecount", 5, list, showProgress, "1",false,handler); 
	}
	
	public static void coll(Context context,String vid, boolean showProgress,Handler handler){
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("vid", DesCipher.DesEncrypt(vid)));
		list.add(new BasicNameValuePair("uid", new UserInfo(context).getId()));
		GetJson(context, "Home", "Video", "videoCollection", 8, list, showProgress, "1",false,handler); 
	}
	
	public static void AddPL(Context context,String vid, String content, boolean showProgress,Handler handler){
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("vid", DesCipher.DesEncrypt(vid)));
		list.add(new BasicNameValuePair("content", DesCipher.DesEncrypt(content)));
		list.add(new BasicNameValuePair("uid", new UserInfo(context).getId()));
		GetJson(context, "Home", "Video", "addVideoCommentsById", 6, list, showProgress, "1",false,handler); 
	}
	
	/**
	 * Differs from AddPL only by the added cid and the replyCommentsByCid action; both pass
	 * integer 6.
	 */
	public static void PL(Context context,String vid, String cid, String content, boolean showProgress,Handler handler){
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("vid", DesCipher.DesEncrypt(vid)));
		list.add(new BasicNameValuePair("cid", DesCipher.DesEncrypt(cid)));
		list.add(new BasicNameValuePair("content", DesCipher.DesEncrypt(content)));
		list.add(new BasicNameValuePair("uid", new UserInfo(context).getId()));
		GetJson(context, "Home", "Video", "replyCommentsByCid", 6, list, showProgress, "1",false,handler); 
	}
	
	/**
	 * Pages through videos by sid, using the same integer 2 as the video list calls.
	 */
	public static void GetMore(Context context,String sid, int page, boolean showProgress,Handler handler){
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(String.valueOf(page))));
		list.add(new BasicNameValuePair("sid", DesCipher.DesEncrypt(sid)));
		GetJson(context, "Home", "Video", "staridByVideoDetail", 2, list, showProgress, "0",false,handler);
	}
	
	public static void GetHotPL(Context context, String vid, boolean showProgress,Handler handler){
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("vid", DesCipher.DesEncrypt(vid)));
		GetJson(context, "Home", "Video", "videoHotComments", 1, list, showProgress, "0",false,handler); 
	}
	
	/**
	 * Returns an empty list for a null or empty string, or when status is 0 or below. Because the
	 * list is built outside the try block, groups added before a JSONException are kept. For
	 * example, if the third group lacks "list", the first two groups are still returned.
	 */
	public static List<GridNewItem> getInfoGrid(Context context, String resu){
		List<GridNewItem> list = new ArrayList<GridNewItem>();
		if(resu != null && resu.length()>0){
			try{
				JSONObject json = new JSONObject(resu);
				int status = json.getInt("status");
				// res is read before status is checked, so a reply without a res array throws and
				// yields an empty list even when status is 0 or below.
				JSONArray array = json.getJSONArray("res");
				if(status > 0){
					for(int i = 0;i<array.length();i++){
						GridNewItem vi = new GridNewItem();
						JSONObject array_json = array.getJSONObject(i);
						// gameid and gamename are required, since getString throws when a key is
						// missing and that ends parsing at this group.
						vi.setId(array_json.getString("gameid"));
						vi.setName(array_json.getString("gamename"));
						JSONArray arry2 = array_json.getJSONArray("list");
						List<VideoItem> mList = new ArrayList<VideoItem>();
						for(int j = 0;j<arry2.length();j++){
							// Each entry of the group's inner list is mapped to a VideoItem by
							// Reflect, in array order.
							VideoItem vi2 = (VideoItem) Reflect(arry2.getJSONObject(j), VideoItem.class);
							mList.add(vi2);
						}
						vi.setmList(mList);
						list.add(vi);
					}
				}
			
			}catch(JSONException e){e.printStackTrace();}
		}
		return list;
	}
}
