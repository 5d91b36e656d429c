package com.quanoria.filedownloader.download.data;

import android.os.Environment;

/**
 * Where downloads go: finished videos and their partial files both live in downloadPath, which is
 * also the video cache whose size the cache screens show.
 */
public class DownloadConfig {
	public static String storagePath = Environment.getExternalStorageDirectory().getPath();
	public static String downloadPath = storagePath + "/quanoria/download/";
	public static String cachePath = downloadPath;
}
