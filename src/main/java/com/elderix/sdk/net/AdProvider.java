/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.net;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.UUID;

/** The SDK's ids and storage folders (under the app's cache folder) and storage figures. */
public class AdProvider {

	/**
	 * Held the same way as AdManager's engine: it is rebuilt, with a new user id, when getInstance
	 * receives a different application context.
	 */
	private static AdProvider instance = null;

	private final Context context;
	private final File root;
	/**
	 * A random id created per instance and never stored, so each new process or rebuilt instance
	 * reports a different user id.
	 */
	private final String userId = UUID.randomUUID().toString();
	private String requestId = null;

	private AdProvider(Context context) {
		this.context = context;
		// The adsdk folder under the app's cache folder. It is not created here; dir creates it on
		// first use.
		this.root = new File(context.getCacheDir(), "adsdk");
	}

	/** One per application. */
	public static synchronized AdProvider getInstance(Context context) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (instance == null || instance.context != app) {
			instance = new AdProvider(app);
		}
		return instance;
	}

	public String createRequestId() {
		requestId = UUID.randomUUID().toString();
		return requestId;
	}

	public String getRequestId() {
		// Lazily creates the id on the first call. It then stays the same until createRequestId
		// replaces it.
		return requestId != null ? requestId : createRequestId();
	}

	public String getUserId() {
		return userId;
	}

	private String dir(String name) {
		File dir = new File(root, name);
		// mkdirs runs on every call and its result is ignored, so the returned path may not exist
		// if creation failed.
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	public String getStorageDir() {
		// An empty name resolves to the root adsdk folder itself.
		return dir("");
	}

	public String getAssetDir() {
		return dir("asset");
	}

	public String getAssetRoot() {
		return getAssetDir() + File.separator;
	}

	public String getCreativeDir() {
		return dir("creative");
	}

	public String getImageDir() {
		return dir("image");
	}

	public String getCacheDir() {
		return dir("cache");
	}

	public String getSecondaryCacheDir() {
		return dir("cache2");
	}

	public String getCachePath() {
		return getCacheDir() + File.separator;
	}

	public long getAvailableExternalStorage() {
		// Returns 0 whenever external storage is not mounted, without touching the path.
		return isExternalStorageAvailable() ? getAvailableStorage(Environment.getExternalStorageDirectory().getAbsolutePath()) : 0;
	}

	public static boolean isExternalStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isCacheDirAvailable() {
		return true;
	}

	public static long getMaxStorage(String path) {
		try {
			StatFs stat = new StatFs(path);
			// Casting to long before multiplying avoids int overflow. For example, 1,000,000
			// blocks × 4096 bytes is 4,096,000,000, which exceeds the int range. Any failure, such
			// as a bad path, returns 0.
			return (long) stat.getBlockCount() * stat.getBlockSize();
		} catch (Exception e) {
			return 0;
		}
	}

	public static long getAvailableStorage(String path) {
		return getAvailableBytes(path);
	}

	public static long getAvailableBytes(String path) {
		try {
			StatFs stat = new StatFs(path);
			return (long) stat.getAvailableBlocks() * stat.getBlockSize();
		} catch (Exception e) {
			return 0;
		}
	}

	public static long getDirSize(String path) {
		long size = 0;
		File[] files = new File(path).listFiles();
		if (files != null) {
			for (File file : files) {
				// Recurses into subfolders. A folder that cannot be listed, where listFiles
				// returns null, adds 0 rather than failing.
				size += file.isDirectory() ? getDirSize(file.getAbsolutePath()) : file.length();
			}
		}
		return size;
	}
}
