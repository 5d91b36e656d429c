/*
 * Small working replacement for the orhanobut logger: writes to android.util.Log under the settings'
 * tag (with a one-shot tag from Logger.t), formats messages with String.format and pretty-prints JSON.
 */
package com.orhanobut.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Printer {
	final Settings settings = new Settings();
	private String oneShotTag;

	public Printer t(String tag) {
		oneShotTag = tag;
		return this;
	}

	public void d(String message, Object... args) {
		log(Log.DEBUG, message, args);
	}

	public void e(String message, Object... args) {
		log(Log.ERROR, message, args);
	}

	public void w(String message, Object... args) {
		log(Log.WARN, message, args);
	}

	/**
	 * Text that is not valid JSON is logged at debug level, where the library logs it as an error.
	 */
	public void json(String json) {
		String text = json;
		try {
			String trimmed = json == null ? "" : json.trim();
			if (trimmed.startsWith("{")) {
				text = new JSONObject(trimmed).toString(4);
			} else if (trimmed.startsWith("[")) {
				text = new JSONArray(trimmed).toString(4);
			}
		} catch (JSONException e) {
			text = "Invalid Json: " + json;
		}
		log(Log.DEBUG, text);
	}

	/**
	 * Writes one plain Log entry, without the library's borders, method lines or splitting of long
	 * text.
	 */
	private synchronized void log(int priority, String message, Object... args) {
		String tag = oneShotTag == null ? settings.tag : settings.tag + "-" + oneShotTag;
		oneShotTag = null;
		if (settings.logLevel == LogLevel.NONE) {
			return;
		}
		String text = args == null || args.length == 0 || message == null ? String.valueOf(message) : String.format(message, args);
		if (settings.showThreadInfo) {
			text = "Thread: " + Thread.currentThread().getName() + "\n" + text;
		}
		Log.println(priority, tag, text);
	}
}
