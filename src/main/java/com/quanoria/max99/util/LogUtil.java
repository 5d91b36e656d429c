/*
 * Wraps Logger behind one static flag, which starts false. Debug, json and exception output appear
 * only after openDebugLog(true). err and warn always log, under the caller's tag.
 */
package com.quanoria.max99.util;

import com.orhanobut.logger.Logger;

public class LogUtil
{
	private static boolean debugEnabled = false;

	public static void debug(String msg)
	{
		if (debugEnabled)
		{
			Logger.t("debug").d(msg);
		}
	}

	public static void debug(String tag, String msg)
	{
		if (debugEnabled)
		{
			// The tag argument is ignored, and messages still go under "debug".
			Logger.t("debug").d(msg);
		}
	}

	public static void err(String tag, String msg)
	{
		Logger.t(tag).e("%s", msg);
	}

	public static final void exception(Exception ex)
	{

		if (debugEnabled)
		{
			ex.printStackTrace();
		}
	}

	public static boolean isDebug()
	{
		return debugEnabled;
	}

	public static void json(String json)
	{
		if (isDebug())
		{
			Logger.t("debug").json(json);
		}
	}

	public static void openDebugLog(boolean isOpen)
	{
		debugEnabled = isOpen;
	}

	public static void warn(String tag, String msg)
	{
		Logger.t(tag).w("%s", msg);
	}

}
