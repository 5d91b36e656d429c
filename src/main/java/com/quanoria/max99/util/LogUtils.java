/*
 * Routes app logging through Logger under a tag. Debug output (debug, json, exception) appears
 * only after openDebugLog(true), since the flag starts false; err and warn always log.
 */
package com.quanoria.max99.util;

import com.orhanobut.logger.Logger;

public class LogUtils {

	 // 是否开启调试日志
    private static boolean debugEnabled = false;
    
    /**
     * 打印调试信息
     */
    public static void debug(String msg) {
        if (debugEnabled) {
            Logger.t("debug").d(msg);
        }
    }
    
    /**
     * 打印调试信息，tag不使用
     */
    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Logger.t("debug").d(msg);
        }
    }
    
    /*
    * 打印错误
    */
   public static void err(String tag, String msg) {
       Logger.t(tag).e(msg);
   }

   public static final void exception(final Exception e) {
       if (debugEnabled) {
           e.printStackTrace();
       }
   }

    public static boolean isDebug() {
        return debugEnabled;
    }
    
    /**
     * 打印json格式数据
     */
    public static void json(String json) {
        if (isDebug()) {
            Logger.t("debug").json(json);
        }
    }
    
    /*
     * 打开或关闭log打印
     */
    public static void openDebugLog(boolean isDebug) {
        debugEnabled = isDebug;
    }

    /**
     * 打印警告
     */
    public static void warn(String tag, String msg) {
        Logger.t(tag).w(msg);
    }
}
