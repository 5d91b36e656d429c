/*
 * Serves as the base for the request classes. GetJson and its delayed variant either answer from a
 * cached file named after the M, A and C path parts or start a JsonAsnyTask, passing the caller's
 * Handler and callback code. The remaining static methods turn JSON replies, which carry a numeric
 * status and a res body, into model objects. Each object is filled by reflection from keys that
 * match its declared field names. Callers pass the raw reply string from the Handler message to
 * getList, getInfo, getInfoNew or getMsg.
 */
package com.quanoria.lol.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.NewItem;
import com.quanoria.max99.ui.model.ReflectionClass;
import com.quanoria.lol.until.Config;
import com.quanoria.lol.until.Until;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class ConnectionUntil
{
	public static final String KEY="KEY_PLACEHOLDER";
	/**
	 * Value Get adds as the cid parameter; getCID returns it whatever the context.
	 */
	public static final String CID="2";
	public static void GetJson(final Context pContext,String pM,String pA,String pC,int pCallBackCode,List<BasicNameValuePair> pMap,final boolean pIsShowDialog,String pLocationName,boolean pIsReadLoaction, final Handler pHandler)
	{
		if(pIsReadLoaction)
		{
			// The cache file is the SD card path plus the joined M, A and C names, e.g. Home, Cms
			// and newsGameColumnList give HomeCmsnewsGameColumnList.
			File vFile=new File(Config.getSDCardPath(pContext)+"/"+pM+pA+pC);
			if(vFile.exists())
			{
				// Age in 12-hour units: a file 11 hours old gives 39600 s, then 11 h, then 0, and
				// is used; at 13 hours the result is 1 and the network is used.
				long vDy=(System.currentTimeMillis()-vFile.lastModified())/1000/3600/12;
				if(vDy<1)
				{
					// The cached text becomes the message obj under the caller's code, so callers
					// handle cache and network replies alike.
					pHandler.sendMessage(Message.obtain(pHandler, pCallBackCode,Until.readFileSdcard(pContext,pM+pA+pC)));
					return;
				}
			}
		}
		
		final JsonAsnyTask pJsons=new JsonAsnyTask();
		// Arguments travel as an untyped array, so their order must match how JsonAsnyTask reads
		// them.
		pJsons.execute(pContext,pCallBackCode,pM,pA,pC,pMap,pIsShowDialog,pIsReadLoaction,pLocationName,pHandler);
	}
	public static void GetJsonLocal(final Context pContext,final String pM,final String pA,final String pC,final int pCallBackCode,final List<BasicNameValuePair> pMap,final boolean pIsShowDialog,final String pLocationName,final boolean pIsReadLoaction, final Handler pHandler)
	{
		if(pIsReadLoaction)
		{
			File vFile=new File(Config.getSDCardPath(pContext)+"/"+pM+pA+pC);
			if(vFile.exists())
			{
				// Here the age is in whole hours, so only a file under one hour old is used.
				long vDy=(System.currentTimeMillis()-vFile.lastModified())/1000/3600;
				if(vDy<1)
				{
					pHandler.sendMessage(Message.obtain(pHandler, pCallBackCode,Until.readFileSdcard(pContext,pM+pA+pC)));
					return;
				}
			}
		}
		// The network task starts one second later on the caller's Handler thread instead of at
		// once.
		pHandler.postDelayed(new Runnable() {
			public void run() {
				final JsonAsnyTask pJsons=new JsonAsnyTask();
				pJsons.execute(pContext,pCallBackCode,pM,pA,pC,pMap,pIsShowDialog,pIsReadLoaction,pLocationName,pHandler);
			};
		}, 1000);
	}
	
	public static String getCID(Context pContext){
		return CID;
	}
	/**
	 * 附加cid参数后获取数据
	 */
	public static void Get(final Context pContext,Map<String, String> pMap,String M,String A,String C,int code,final boolean pIsShowDialog,String B, final Handler pHandler)
	{
		// cid goes first, then each map entry in the map's iteration order; cache reading is off.
		List<BasicNameValuePair> vMap = new ArrayList<BasicNameValuePair>();
		vMap.add(new BasicNameValuePair("cid", getCID(pContext)));
		for (Map.Entry<String, String> entry : pMap.entrySet()) {  
			Object key = entry.getKey();
	         vMap.add(new BasicNameValuePair((String) key, pMap.get(key)));  
	    } 
		GetJson(pContext, M, A, C, code, vMap, pIsShowDialog,
				B, false, pHandler);
	}
	/**
	 * Creates className with its no-arg constructor, then, for each declared field, sets the
	 * same-named JSON value through ReflectionClass.invokeSet; absent or null keys leave the field
	 * at its default. Returns null if instantiation fails, and a partly filled object if a later
	 * step throws.
	 */
	public static Object Reflect(JSONObject pJsonObject,Class<?>className) {
		Field[] field = className.getDeclaredFields();
		Object o = null;
		try {
			o = className.newInstance();
			for (int j = 0; j < field.length; j++) { // 遍历所有属性
				 String name = field[j].getName(); // 获取属性的名字
				if(!pJsonObject.isNull(name))
					ReflectionClass.invokeSet(o,name ,pJsonObject.get(name));
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return o;
	}
	@SuppressWarnings("rawtypes")
	public static List<Object> getList(final Context pContext, String pJsonString, Class<?>className) {
		List<Object> vinfo=new ArrayList<Object>();
		if (pJsonString != null && pJsonString.length() > 0) {
			try {
				JSONObject vDate = new JSONObject(pJsonString);
				int vStatus = vDate.getInt("status");
				if (vStatus > 0) {
					if(!vDate.isNull("res")){
						JSONObject jsonObject=vDate.getJSONObject("res");
						JSONArray vArray=jsonObject.getJSONArray("list");
						for (int i = 0; i < vArray.length(); i++) {
							vinfo.add(Reflect(vArray.getJSONObject(i),className));
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return vinfo;
	}
	
	/**
	 * True only for a positive status; otherwise it shows the reply's error text as a toast and
	 * returns false, as it also does for a null obj or unparsable text.
	 */
	public static boolean getMsg(final Context pContext, Message msg) {
		if (msg.obj != null) {
			try {
				JSONObject vDate = new JSONObject((String) msg.obj);
				int vStatus = vDate.getInt("status");
				if (vStatus > 0) {
					return true;
				}else{
					Toast.makeText(pContext, vDate.getString("error"), Toast.LENGTH_LONG).show();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	public static MainInfo getInfo(final Context pContext, String pJsonString, Class<?>className) {
		MainInfo vinfo=new MainInfo();
		if (pJsonString != null && pJsonString.length() > 0) {
			try {
				List<Object> mList = new ArrayList<Object>();
				JSONObject vDate = new JSONObject(pJsonString);
				int vStatus = vDate.getInt("status");
				// res and its isfinal value are read before status is checked, so a reply without
				// them throws and the empty MainInfo is returned.
				JSONObject vDate1 = vDate.getJSONObject("res");
				vinfo.setIsfinal(vDate1.getString("isfinal"));
				if (vStatus > 0) {
					// Mlist is set only for a positive status with a list; otherwise the returned
					// MainInfo carries just isfinal.
					if(!vDate1.isNull("list")){
						JSONArray vArray=vDate1.getJSONArray("list");
						for (int i = 0; i < vArray.length(); i++) {
							mList.add(Reflect(vArray.getJSONObject(i),className));
						}
						vinfo.setMlist(mList);
						return vinfo;
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return vinfo;
	}
	/**
	 * res is an array of groups flattened into one list: a group with gameid adds a header item
	 * holding gid and gname, then its list entries follow, e.g.
	 * [{gameid:"5",gamename:"X",list:[a,b]}] gives header 5, a, b.
	 */
	public static List<NewItem> getInfoNew(final Context pContext, String pJsonString) {
		List<NewItem> mList = new ArrayList<NewItem>();
		if(pJsonString!=null&&pJsonString.length() > 0)
		{
			try {
				JSONObject vDate=new JSONObject(pJsonString);
				int vStatus=vDate.getInt("status");
				// Read before status is checked; a missing or non-array res throws, and the empty
				// list is returned.
				JSONArray varray=vDate.getJSONArray("res");
				if(vStatus>0)
				{
					for(int i=0;i<varray.length();i++){
						
						JSONObject vDate1=varray.getJSONObject(i);
						if(!vDate1.isNull("gameid")){
							NewItem vItem=new NewItem();
							vItem.setGid(vDate1.getString("gameid"));
							vItem.setGname(vDate1.getString("gamename"));
							mList.add(vItem);
						}
						if(!vDate1.isNull("list")){
							JSONArray vArray=vDate1.getJSONArray("list");
							for (int j = 0; j < vArray.length(); j++) {
								mList.add((NewItem) Reflect(vArray.getJSONObject(j),NewItem.class));
							}
						}
						
					}
					return mList;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
			
		return mList;
	}
}
