/*
 * Turns news banner, list, detail, comment, like and collection actions into static request
 * builders. Each builder fills a list of BasicNameValuePair entries and passes it to the inherited
 * GetJson helper with a module, controller, action, integer code, string flag and the caller's
 * Handler. Caller-supplied values are run through DesCipher.DesEncrypt, while the current user's
 * id is read fresh from UserInfo and added as-is. The two KD detail methods also update a shared
 * comma-separated viewing history in the news_record preferences before sending. GetDetailInfo
 * works in the other direction, turning a reply Message into a NewItem.
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.ui.model.NewItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtils;
import com.quanoria.max99.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsRequests extends BaseRequest {
	public static void GetBanner(Context context, String Type,
			boolean showLoading, Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		// The Type argument is sent under the key gid; GetInfo below sends the same key plus a
		// page number.
		list.add(new BasicNameValuePair("gid", DesCipher.DesEncrypt(Type)));
		GetJson(context, "Home", "News", "newsBannerByGId", 1, list, showLoading, "0",
				false, handler);
	}

	public static void GetInfo(Context context, String Type, int page,
			boolean showLoading, Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		// The int page is turned into its decimal string before encryption, so page 3 is encrypted
		// as "3".
		list.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(String.valueOf(page))));
		list.add(new BasicNameValuePair("gid", DesCipher.DesEncrypt(Type)));
		GetJson(context, "Home", "News", "newsListByGId", 2, list, showLoading, "0",
				false, handler);
	}

	public static void GetDetail(Context context, String id,
			boolean showLoading, Handler handler) {
		UserInfo userInfo = new UserInfo(context);
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("id", DesCipher.DesEncrypt(id)));
		// The uid is not passed through DesEncrypt, unlike id; the same holds in every method of
		// this class that reads UserInfo.
		list.add(new BasicNameValuePair("uid", userInfo.getId()));

		GetJson(context, "Home", "News", "newsDetail", 2, list, showLoading, "0",
				false, handler);

	}
	/**
	 * 获取KD的详细信息
	 * @param context
	 * @param objectid
	 * @param objecttype
	 * @param showLoading
	 * @param handler
	 */
	public static void GetKdDetail(Context context,String objectid,String objecttype,
			boolean showLoading, Handler handler) {
		UserInfo userInfo = new UserInfo(context);
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("objectid", DesCipher.DesEncrypt(objectid)));	
		list.add(new BasicNameValuePair("objecttype", DesCipher.DesEncrypt(objecttype)));
		list.add(new BasicNameValuePair("uid", userInfo.getId()));
		
		// The viewing history lives in the private preferences file news_record, under a key of
		// the same name. It is one string of objectid_objecttype entries joined by commas, for
		// example "12_1,40_2".
		SharedPreferences sPreferences = context.getSharedPreferences("news_record", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sPreferences.edit();
		// A missing key yields "", which StringUtils.isEmpty sends to the else branch, so the
		// first entry is written without a leading comma.
		String record_news = sPreferences.getString("news_record","");
		if(!StringUtils.isEmpty(record_news)){
			String[] splits = record_news.split(",");
			// 记录过多时只保留后面的部分
			if(splits.length >200){
				StringBuilder sBuilder = new StringBuilder();
				// With 201 stored entries the loop copies indices 100 to 200, leaving 101, and the
				// append below makes 102. Because at least 101 items are copied, the builder is
				// never empty when its trailing comma is deleted.
				for (int i = 100; i < splits.length; i++) {
					sBuilder.append(splits[i]).append(",");
				}
				sBuilder.deleteCharAt(sBuilder.length()-1);
				record_news = sBuilder.toString();
			}
			
			// The new entry is appended even if the same objectid_objecttype pair is already
			// stored, so repeated views add duplicates.
			record_news = record_news+","+objectid+"_"+objecttype;
		}else {
			record_news=objectid+"_"+objecttype;
		}
		editor.putString("news_record",record_news);
        // apply stores the history asynchronously, and it runs before GetJson is called, so the
        // entry is kept whatever the request's outcome.
        editor.apply();

		// This uses the same Home/Show/ShowDetail action and flag "1" as fetchNewsTopicDetail,
		// which adds istopic but records no history.
		GetJson(context, "Home", "Show", "ShowDetail", 2, list, showLoading, "1",
				false, handler);
		
	 }
	/**
	 *获取KDD详细信息
	 */
	public static void GetKdDetail_New(Context context, String id, String objecttype, boolean showLoading, Handler handler) {
		UserInfo userInfo = new UserInfo(context);
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("id", DesCipher.DesEncrypt(id)));
		list.add(new BasicNameValuePair("objecttype", DesCipher.DesEncrypt(objecttype)));
		list.add(new BasicNameValuePair("uid", userInfo.getId()));
		// This uses the same file and key as GetKdDetail, so both methods add to and trim one
		// shared history; here the entry is built from id rather than objectid.
		SharedPreferences sPreferences = context.getSharedPreferences("news_record", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sPreferences.edit();
		String record_news = sPreferences.getString("news_record", "");
		if (!StringUtils.isEmpty(record_news)) {
			String[] splits = record_news.split(",");
			// 记录过多时只保留后面的部分
			if (splits.length > 200) {
				StringBuilder sBuilder = new StringBuilder();
				for (int i = 100; i < splits.length; i++) {
					sBuilder.append(splits[i]).append(",");
				}
				sBuilder.deleteCharAt(sBuilder.length() - 1);
				record_news = sBuilder.toString();
			}
			record_news = record_news + "," + id + "_" + objecttype;
		} else {
			record_news = id + "_" + objecttype;
		}
		editor.putString("news_record", record_news);
		editor.apply();
		// Unlike GetKdDetail, the request goes to webV2/newsDetailV4 with flag "0".
		GetJson(context, "Home", "webV2", "newsDetailV4", 2, list, showLoading, "0", false, handler);
	}

    public static void fetchNewsTopicDetail(Context context, String id, String objecttype, boolean showLoading, Handler handler){
        UserInfo userInfo = new UserInfo(context);
        List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
        list.add(new BasicNameValuePair("objectid", DesCipher.DesEncrypt(id)));
        list.add(new BasicNameValuePair("objecttype", DesCipher.DesEncrypt(objecttype)));
        // The constant "1" is encrypted like the caller's values, so istopic travels in the same
        // encrypted form as objectid.
        list.add(new BasicNameValuePair("istopic", DesCipher.DesEncrypt("1")));
        LogUtils.debug("NewsReq", "objId : "+id + ", objType : "+objecttype+", isTopic : 1");
        // This debug line calls DesEncrypt a second time for each value just to log it; the list
        // above already holds its own encrypted copies.
        LogUtils.debug("NewsReq 加密后 : ", "objId : "+DesCipher.DesEncrypt(id)+", objType : "+DesCipher.DesEncrypt(objecttype)+", isTopic : "+DesCipher.DesEncrypt("1")+", uid : "+userInfo.getId());
        list.add(new BasicNameValuePair("uid", userInfo.getId()));
        GetJson(context, "Home", "Show", "ShowDetail", 2, list, showLoading, "1",false, handler);
    }
	public static void GetVideoDetail_New(Context context, String id, String objecttype, boolean showLoading, Handler handler) {
		UserInfo userInfo = new UserInfo(context);
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		// Builds the same three fields as GetKdDetail_New but writes no history and calls
		// webV2/videoDetailV5.
		list.add(new BasicNameValuePair("id", DesCipher.DesEncrypt(id)));
		list.add(new BasicNameValuePair("objecttype", DesCipher.DesEncrypt(objecttype)));
		list.add(new BasicNameValuePair("uid", userInfo.getId()));
		GetJson(context, "Home", "webV2", "videoDetailV5", 2, list, showLoading, "0", false, handler);
	}
	/**
	 * 获取期刊评论列表
	 * 
	 * @param context
	 * @param id
	 * @param page
	 * @param showLoading
	 * @param handler
	 */
	public static void GetCommentList(Context context,String id, int page, boolean showLoading,
			Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		// The id argument goes under nid and the page number under p, each as an encrypted string.
		list.add(new BasicNameValuePair("nid", DesCipher.DesEncrypt(id)));
		list.add(new BasicNameValuePair("p", DesCipher.DesEncrypt(String.valueOf(page))));
		GetJson(context, "Home","News", "newsCommentsList", 1, list,
				showLoading, "0", false, handler);

	}

	/**
	 * 期刊评论点赞
	 * 
	 * @param context
	 * @param nid
	 * @param id
	 * @param showLoading
	 * @param handler
	 */
	public static void Zanpl(Context context,String nid ,String id, boolean showLoading,
			Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("nid", DesCipher.DesEncrypt(nid)));
		list.add(new BasicNameValuePair("id", DesCipher.DesEncrypt(id)));
		list.add(new BasicNameValuePair("uid",
				new UserInfo(context).getId()));
		// Uses code 5 and flag "1". The like, collect and comment methods below use codes 7, 8 and
		// 6, with AddPL and PL sharing 6.
		GetJson(context, "Home","News", "newsCommentsLikeCount", 5,
				list, showLoading, "1", false, handler);
	}
	/**
	 * 点赞
	 * 
	 * @param context
	 * @param id
	 * @param showLoading
	 * @param handler
	 */
	public static void Zan(Context context,String id, boolean showLoading,
			Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("id",DesCipher.DesEncrypt(id)));
		list.add(new BasicNameValuePair("uid",
				new UserInfo(context).getId()));
		GetJson(context, "Home","News", "newsLike", 7,
				list, showLoading, "1", false, handler);
	}

	/**
	 * 收藏
	 * 
	 * @param context
	 * @param id
	 * @param showLoading
	 * @param handler
	 */
	public static void coll(Context context,String id, boolean showLoading,
			Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("id",DesCipher.DesEncrypt(id)));
		list.add(new BasicNameValuePair("uid",
				new UserInfo(context).getId()));
		GetJson(context, "Home","News", "newsCollection", 8,
				list, showLoading, "1", false, handler);
	}
/**
	 * 添加评论
	 * 
	 * @param context
	 * @param id
	 * @param plcontent
	 * @param showLoading
	 * @param handler
	 */
	public static void AddPL(Context context,String id, String plcontent,
			boolean showLoading, Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("nid", DesCipher.DesEncrypt(id)));
		list.add(new BasicNameValuePair("content", DesCipher.DesEncrypt(plcontent)));
		list.add(new BasicNameValuePair("uid",
				new UserInfo(context).getId()));
		GetJson(context, "Home","News", "addNewsCommentsById", 6, list,
				showLoading, "1", false, handler);
	}
	/**
	 * 评论内的回复
	 * 
	 * @param context
	 * @param nid
	 * @param cid
	 * @param plcontent
	 * @param showLoading
	 * @param handler
	 */
	public static void PL(Context context,String nid, String cid,String plcontent,
			boolean showLoading, Handler handler) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		// A reply differs from AddPL only by the added cid field and the action
		// replyCommentsByCid.
		list.add(new BasicNameValuePair("nid",DesCipher.DesEncrypt(nid)));
		list.add(new BasicNameValuePair("cid", DesCipher.DesEncrypt(cid)));
		list.add(new BasicNameValuePair("content", DesCipher.DesEncrypt(plcontent)));
		list.add(new BasicNameValuePair("uid",
				new UserInfo(context).getId()));
		GetJson(context, "Home","News", "replyCommentsByCid", 6, list,
				showLoading, "1", false, handler);
	}

	public static NewItem GetDetailInfo(Context context, Message msg) {
		JSONObject jsonObject = null;
		// Always returns a NewItem. It is mapped from the reply when status is positive and res is
		// present; otherwise it is this empty new instance.
		NewItem Detail = new NewItem();
		try {
			if (msg == null)
				return Detail;
			// msg.obj must be a String holding JSON; a non-String object raises
			// ClassCastException, which the JSONException catch does not handle.
			jsonObject = new JSONObject((String) msg.obj);

			if (jsonObject.getInt("status") > 0) // 0表示失败
			{
				// isNull is true both for a missing res key and for an explicit JSON null, and
				// either case falls through to the empty NewItem.
				if (!jsonObject.isNull("res")) {
					Detail = (NewItem) Reflect(
							jsonObject.getJSONObject("res"), NewItem.class);

					return Detail;
				}
			}
		} catch (JSONException e) {
			// A malformed body or a missing status key lands here; the error is printed and the
			// empty NewItem is returned.
			e.printStackTrace();
		}
		return Detail;
	}

}
