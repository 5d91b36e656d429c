/*
 * Shared request and reply helpers for the api classes. GetJson sends a request through a
 * JsonTask, or, when caching is on, answers from a cache file named module+controller+action if
 * that file is under 12 hours old. GetJsonLocal answers from that file first and fetches again a
 * second later. Replies are JSON envelopes whose integer status is above 0 on success, with the
 * payload under res. The get helpers unwrap these envelopes and map objects onto model classes
 * through Reflect.
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.NewItem;
import com.quanoria.max99.ui.model.ReflectionClass;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.StringUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseRequest {

	/**
	 * Puts the fixed cid first, then one pair per map entry in the map's iteration order, and
	 * hands the list to GetJson.
	 */
	public static void Get(Context mContext,Map<String, String> parmas,String module, String controller,String action,
			int requestCode, boolean usecache, String isencrypt,Handler mHandler) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		 params.add(new BasicNameValuePair("cid",getCID(mContext)));
		for (String key : parmas.keySet()) {
			 params.add(new BasicNameValuePair(key,(parmas.get(key))));
		}
		GetJson(mContext, module, controller, action, requestCode, params, usecache, isencrypt, false, mHandler);
	}
	
	/**
	 * Returns true only when msg.obj parses and its status is above 0. A failing status shows
	 * error as a long Toast. A null obj or a missing status or error key returns false with no
	 * Toast, because the JSONException is caught.
	 */
	public static boolean getMsg(Context mContext,Message msg){
		if(msg.obj != null){
			try {
				JSONObject jo = new JSONObject((String) msg.obj);
				int status = jo.getInt("status");
				if(status > 0){
					return true;
				} else {
					Toast.makeText(mContext, jo.getString("error"), Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	/**
	 * Works like getMsg but returns the res text on success and "" otherwise; the Toast appears
	 * only when error is present and not null.
	 */
	public static String getRes(Context mContext,Message msg){
		if(msg.obj != null){
			try {
				JSONObject jo = new JSONObject((String) msg.obj);
				int status = jo.getInt("status");
				if(status > 0){
					return jo.getString("res");
				} else {
					if (!jo.isNull("error")) {
						Toast.makeText(mContext, jo.getString("error"), Toast.LENGTH_LONG).show();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";
	}
	
	/**
	 * Takes the whole envelope and, on success, builds one instance of c per element of res.list
	 * through Reflect. Null or empty input, a failing status or a missing key gives an empty list.
	 * A parse error midway keeps the items already added.
	 */
	public static List<Object> getList(Context mContext,String res,Class<?> c){
		List<Object> mlist = new ArrayList<Object>();
		if(res != null && res.length() > 0){
			try {
				JSONObject jObject = new JSONObject(res);
				int status = jObject.getInt("status");
				if(status > 0 && !jObject.isNull("res")){
					JSONObject res1 = jObject.getJSONObject("res");
					JSONArray res2 = res1.getJSONArray("list");
					for(int i = 0;i < res2.length();i++){
						JSONObject jt = res2.getJSONObject(i);
						mlist.add(Reflect(jt,c));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return mlist;
	}
	
	
	public static MainInfo getInfo(Context mContext,String res,Class<?> c){
		MainInfo m = new MainInfo();
		if(res != null && res.length() > 0){
			try {
				List<Object> mlist = new ArrayList<Object>();
				JSONObject jObject = new JSONObject(res);
				int status = jObject.getInt("status");
				// The res object and isfinal are read before status is checked. An envelope
				// missing either throws here, and a MainInfo with nothing set is returned.
				JSONObject res1 = jObject.getJSONObject("res");
				m.setIsfinal(res1.getString("isfinal"));
				if(!res1.isNull("count"))
					m.setCount(res1.getString("count"));
				if(res1.has("url_template") && !StringUtils.isEmpty(res1.getString("url_template"))){
					m.setUrlTemplate(res1.getString("url_template"));
				}
				// setMlist runs only on success with a non-null list, even when isfinal and count
				// were already set above.
				if(status > 0 && !res1.isNull("list")){
					JSONArray res2 = res1.getJSONArray("list");
					for(int i = 0;i < res2.length();i++){
						JSONObject jt = res2.getJSONObject(i);
						mlist.add(Reflect(jt,c));
					}
					m.setMlist(mlist);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return m;
	}
	
	/**
	 * The envelope's res must be a JSON array. Each element may add a header NewItem built from
	 * gameid and gamename, then its list entries, all into one flat list. For example, an element
	 * with gameid 5 and list x, y yields header 5, then x, then y.
	 */
	public static List<NewItem> getInfoNew(Context mContext,String res){
		List<NewItem> mlist = new ArrayList<NewItem>();
		if(res != null && res.length() > 0){
			try {
				JSONObject jObject = new JSONObject(res);
				int status = jObject.getInt("status");
				JSONArray res1 = jObject.getJSONArray("res");
				if(status > 0 ){
					for(int j = 0;j < res1.length();j++){
						JSONObject jsonObject = res1.getJSONObject(j);
						if(!jsonObject.isNull("gameid")){
							NewItem n = new NewItem();
							n.setGid(jsonObject.getString("gameid"));
							n.setGname(jsonObject.getString("gamename"));
							mlist.add(n);
						}
						if(!jsonObject.isNull("list")){
							JSONArray res2 = jsonObject.getJSONArray("list");
							for(int i = 0;i < res2.length();i++){
								JSONObject jt = res2.getJSONObject(i);
								mlist.add((NewItem) Reflect(jt,NewItem.class));
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return mlist;
	}
	
	/**
	 * Returns one instance of c on success. Otherwise it returns null, and a failing status that
	 * carries error also shows it as a Toast.
	 */
	public static Object getObjectInto(Context mContext,String res,Class<?> c){
		Object s = null;
		if(res != null && res.length() > 0){
			try {
				JSONObject jObject = new JSONObject(res);
				int status = jObject.getInt("status");
				if(status > 0){
					JSONObject jt = jObject.getJSONObject("res");
					s = Reflect(jt,c);
				}else{
					if (!jObject.isNull("error")) {
						Toast.makeText(mContext, jObject.getString("error"), Toast.LENGTH_LONG).show();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return s;
	}
	
	/**
	 * Creates c through its no-argument constructor. It then copies each non-null JSON value whose
	 * key matches a field declared on c itself, not an inherited one, through
	 * ReflectionClass.invokeSet. If creation fails, null is returned.
	 */
	public static Object Reflect(JSONObject jt ,Class<?> c){
		Field[] fields = c.getDeclaredFields();
		Object s = null;
		try {
			s = c.newInstance();
			for (int i = 0; i < fields.length; i++) { 
	            String name = fields[i].getName();
	            if(!jt.isNull(name)){
	            	ReflectionClass.invokeSet(s, name, jt.get(name));
	            }
	        } 
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return s;
	}
	
	public static void GetJson(final Context context, final String m, final String c, final String a,
			final int requestcode, final List<BasicNameValuePair> params, final boolean showdialog
			, final String isencrypt, final boolean usecache, final Handler mHandler){
		
		if(usecache){
			//缓存文件不足12小时则直接使用
			File file=new File(AppConfig.getSDCardPath(context) + "/" + m + c + a);
			if(file.exists()){
				// Integer division turns the file age into whole 12-hour periods. A file 5 hours
				// old gives 18,000,000 ms, then 18,000 s, then 5 h, then 0 periods, so the file is
				// used. At 13 hours the result is 1 and the task path runs.
				long time = (System.currentTimeMillis()-file.lastModified())/1000/3600/12;
				if(time < 1){
					// The cached text goes to the handler with the request code as what, and no
					// task is started.
					mHandler.sendMessage(Message.obtain(mHandler, requestcode, CommonUtils.readFileSdcard(context, m+c+a)));
					return;
				}
			} 
		}
		JsonTask b = new JsonTask();
		b.execute(context, requestcode, m, c, a, params, showdialog,usecache, isencrypt, mHandler);
	}
	
	public static void GetJsonSai(final Context context, final String module, final String controller,
			final int requestcode, final List<BasicNameValuePair> params, final boolean showdialog
			, final String isencrypt, final Handler mHandler){
		
		JsonTask b = new JsonTask();
		b.execute(context, requestcode, module, controller, params, showdialog, isencrypt, mHandler);
	}
	public static void GetJsonLocal(final Context context, final String m, final String c, final String a, final int requestcode,
			final List<BasicNameValuePair> params, final boolean showdialog, final String isencrypt
			, final boolean usecache, final Handler mHandler){
		// An existing file is sent at once, whatever its age. A fresh JsonTask then starts 1000 ms
		// later on the handler's thread, so one call can bring two replies.
		if(new File(AppConfig.getSDCardPath(context) + "/" + m + c + a).exists()){
			mHandler.sendMessage(Message.obtain(mHandler, requestcode,
					CommonUtils.readFileSdcard(context, m+c+a)));
			Runnable newTask = new Runnable (){
	            @Override
	            public void run() {
	            	JsonTask b = new JsonTask();
	        		b.execute(context, requestcode, m, c, a, params, showdialog, usecache,isencrypt, mHandler);
	            }
	        };
	        mHandler.postDelayed(newTask, 1000); 
		}else{
			JsonTask b = new JsonTask();
			b.execute(context, requestcode, m, c, a, params, showdialog,usecache, isencrypt, mHandler);
		}
	}
	
	public static String getCID(Context mContext) {
		
		// The client id is the fixed text "2" and does not depend on the context.
		String cid = "2";

	   return cid;
	}
}
