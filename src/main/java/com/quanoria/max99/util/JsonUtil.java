/*
 * Parses server responses with Gson. The envelope methods read the response with org.json and
 * accept it only when "status" is 1. They then take a field's string value ("res", "data" or a
 * caller-given key) and give it to Gson, either as one object or through getListFromJSON as a
 * list. A bad status, a missing field or a parse error is logged or printed and ends in a null
 * return, so callers must check for null.
 */
package com.quanoria.max99.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class JsonUtil
{

	/**
	 * 将json转为对象
	 */
	public static <T> T fromJSON(Class<T> clazz, String str)
	{
		Gson gson = new Gson();
		T data = gson.fromJson(str, clazz);
		return data;
	}

	public static <T> List<T> getArrayObjectByKey(String result, Class<T> clazz, String key)
	{
		// Stays null when status is not 1 or when parsing throws, for example because status or
		// the key is missing. An empty array yields an empty list instead.
		List<T> list = null;
		try
		{
			JSONObject jsonObject = new JSONObject(result);
			int retcode = (int) jsonObject.getInt("status");
			if (retcode != 1)
				LogUtil.err("error", "retcode = " + retcode);
			else
			{
				// getString on an array field returns its JSON text, which getListFromJSON then
				// parses again.
				list = getListFromJSON(clazz, jsonObject.getString(key));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * 获取json数组对象数据
	 */
	public static <T> List<T> getArrayObjectData(String result, Class<T> clazz)
	{
		List<T> list = null;
		try
		{
			JSONObject jsonObject = new JSONObject(result);
			int retcode = (int) jsonObject.getInt("status");
			if (retcode != 1)
				LogUtil.err("error", "retcode = " + retcode);
			else
			{

				list = getListFromJSON(clazz, jsonObject.getString("res"));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * 将json转换为对象的list
	 */
	public static <T> List<T> getListFromJSON(Class<T> clazz, String json)
	{
		Gson gson = new Gson();
		// The result is never null. If the text fails to parse or is not an array, an empty list
		// comes back. If one element fails, the elements before it are kept and the rest are
		// dropped.
		List<T> list = new ArrayList<T>();
		JsonElement element = null;
		try
		{
			element = new JsonParser().parse(json);
			JsonArray array = element.getAsJsonArray();
			for (JsonElement e : array)
			{
				T t = gson.fromJson(e, clazz);
				list.add(t);
			}
		}
		catch (Exception e)
		{
			LogUtil.err("==", e.getMessage());
		}
		return list;
	}

	/**
	 * 获取json对象数据
	 */
	public static <T> T getObjectData(String result, Class<T> clazz)
	{
		Gson gson = null;

		T t = null;
		try
		{
			String json = null;
			JSONObject jsonObject = new JSONObject(result);
			int retcode = (int) jsonObject.getInt("status");
			if (retcode != 1)
				LogUtil.err("error", "retcode = " + retcode);
			else
			{
				// The "data" value, as a string, is the only part given to Gson. The status field
				// itself is never mapped.
				json = jsonObject.getString("data");
				gson = new Gson();
				t = gson.fromJson(json, clazz);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return t;
	}

	/**
	 * 根据key获取Object
	 */
	public static <T> T getObjectDataByKey(String result, Class<T> clazz,String key)
	{
		Gson gson = null;

		T t = null;
		try
		{
			String json = null;
			JSONObject jsonObject = new JSONObject(result);
			int retcode = (int) jsonObject.getInt("status");
			if (retcode != 1)
				LogUtil.err("error", "retcode = " + retcode);
			else
			{
				json = jsonObject.getString(key);
				gson = new Gson();
				t = gson.fromJson(json, clazz);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return t;
	}
}
