package com.quanoria.max99.config;

import android.os.Environment;

/**
 * Where the app keeps its files: the base folder on external storage, the HTTP cache and the GIF
 * cache under it.
 */
public class AppConstants {

	public static final String basePath = Environment.getExternalStorageDirectory().getPath() + "/quanoria";
	public static final String cacheDir = basePath;
	public static final String CACHE_PATH = basePath + "/gif";
}
