/*
 * Static fields shared by every screen in the process: one screen sets the target, title or user
 * before opening another, and unread counts and refresh flags sit alongside them; all are lost
 * when the process ends. getSDCardPath picks and creates the local cache folder.
 */
package com.quanoria.max99.storage;

import android.content.Context;
import android.os.Environment;

import com.quanoria.max99.ui.model.DtItem;

import java.io.File;

/**
 * 页面之间传递的共享值和本地缓存目录
 */
public class AppConfig {

	/** UserInfoActivity 要打开的用户（"" 为自己） */
	public static String targetUid = "";

	/** DtDetailActivity 要打开的动态 */
	public static DtItem dynamicItem;

	/** DtListActivity 的类型、标题和用户 */
	public static String dtId = "";
	public static String dtName = "";
	public static String selfId = "";

	/** TagListActivity 的用户 */
	public static String uid = "";
	public static String nickName = "";

	/** 未读消息数 */
	public static int noticeCount;
	public static int commentCount;
	public static int atMeCount;
	public static int praiseCount;
	public static int unreadMessageCount;
	public static int unreadSystemCount;
	public static int unreadReplyCount;

	/** 发帖后刷新 */
	public static int refreshFlag;
	public static int postAdded;

	/** 表情大小：18 dp，首次使用时换算为像素 */
	public static int emojiSize = 18;

	/**
	 * Returns the absolute path, creating the folders first if missing.
	 */
	public static String getSDCardPath(Context context) {
		File dir;
		// Only the MEDIA_MOUNTED state counts; read-only, removed or unmounted storage falls back
		// to the app's private cache directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = new File(Constants.ROOT_PATH);
		} else {
			dir = context.getCacheDir();
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}
}
