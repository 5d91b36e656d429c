/*
 * Turns JSON text into model objects with Gson. The four envelope readers parse a response object
 * and require its integer "status" to equal 1. They then take one field's text ("res", "data" or a
 * key the caller gives) and pass it to Gson; list fields go through getListFromJSON one element at
 * a time. A status other than 1 is logged, a parse failure is printed, and both give null, so null
 * means "no data", not an empty result.
 */
package com.quanoria.max99.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class JsonUtils {

	/**
	 * 将json解析为指定类型的对象
	 */
	public static <T> T fromJSON(Class<T> clazz, String json) {
		return new Gson().fromJson(json, clazz);
	}
	
	/**
	 * 从json返回key对应的数组
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> getArrayObjectByKey(String json, Class<T> clazz, String key) {
		// The result stays null unless status is 1 and the key exists; a missing "status" or key
		// throws and is caught below. E.g. {"status":1,"list":[{},{}]} with key "list" gives two
		// elements.
		List<T> list = null;
		try {
			JSONObject obj = new JSONObject(json);
			int retcode = obj.getInt("status");
			if (retcode != 1) {
				LogUtils.err("error", "retcode = " + retcode);
			} else {
				String result = obj.getString(key);
				// 通过实体类建立一个list，解析后放入list中
				List<T> tmpList = getListFromJSON(clazz, result);
				if (tmpList != null) {
					list = (List<T>) tmpList;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public static <T> List<T> getArrayObjectData(String json, Class<T> clazz) {
		List<T> list = null;
		try {
			JSONObject obj = new JSONObject(json);
			int retcode = obj.getInt("status");
			if (retcode != 1) {
				LogUtils.err("error", "retcode = " + retcode);
			} else {
				String result = obj.getString("res");
				// 通过实体类建立一个list，解析后放入list中
				List<T> tmpList = getListFromJSON(clazz, result);
				if (tmpList != null) {
					list = (List<T>) tmpList;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Always returns a list, never null: text that is not a JSON array gives an empty list, and an
	 * element Gson cannot map ends the loop, keeping the elements already added.
	 */
	public static <T> List<T> getListFromJSON(Class<T> clazz, String json) {
		final Gson gson = new Gson();
		List<T> list = new ArrayList<T>();
		try {
			JsonElement el = new JsonParser().parse(json);
			JsonArray array = el.getAsJsonArray();
			
			Iterator<JsonElement> it = array.iterator();
			
			while (it.hasNext()) {
				JsonElement e = it.next();
				list.add(gson.fromJson(e, clazz));
			}
		} catch (Exception e) {
			LogUtils.err("==", e.getMessage());
		}

		return list;
	}

	@SuppressWarnings("unchecked")
	public static <T> T getObjectData(String json, Class<T> clazz) {
		// If Gson maps the text to null, for example the literal text null, the result also stays
		// null.
		T object = null;
		try {
			JSONObject obj = new JSONObject(json);
			int retcode = obj.getInt("status");
			if (retcode != 1) {
				LogUtils.err("error", "retcode = " + retcode);
			} else {
				String result = obj.getString("data");
				final Gson gson = new Gson();
				T entity = gson.fromJson(result, clazz);
				if (entity != null) {
					object = entity;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
	
	@SuppressWarnings("unchecked")
	public static <T> T getObjectDataByKey(String json, Class<T> clazz, String key) {
		T object = null;
		try {
			JSONObject obj = new JSONObject(json);
			int retcode = obj.getInt("status");
			if (retcode != 1) {
				LogUtils.err("error", "retcode = " + retcode);
			} else {
				String result = obj.getString(key);
				final Gson gson = new Gson();
				T entity = gson.fromJson(result, clazz);
				if (entity != null) {
					object = entity;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
}
