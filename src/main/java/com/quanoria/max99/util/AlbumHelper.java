/*
 * Reads every row of the MediaStore external images table and groups the rows into ImageBucket
 * entries keyed by album display name. The result lives in one shared instance and is reused until
 * a caller asks for a refresh. init must run first to supply the ContentResolver. Each call
 * returns a new list over the cached buckets, in the order each album was first seen.
 */
package com.quanoria.max99.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.quanoria.max99.ui.model.ImageBucket;
import com.quanoria.max99.ui.model.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's pictures (MediaStore) grouped by album; read once and kept until a refresh.
 */
public class AlbumHelper {

	private static final AlbumHelper instance = new AlbumHelper();
	private ContentResolver resolver;
	/**
	 * LinkedHashMap keeps albums in the order their first image came from the cursor.
	 */
	private final Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
	private boolean loaded;

	public static AlbumHelper getHelper() {
		return instance;
	}

	public void init(Context context) {
		resolver = context.getContentResolver();
	}

	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		if (refresh || !loaded) {
			buckets.clear();
			String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
					MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
			// The query has no selection and no sort order, so rows come in the provider's default
			// order; a null cursor leaves the map empty but still marks it loaded.
			Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String name = cursor.getString(2);
					ImageBucket bucket = buckets.get(name);
					if (bucket == null) {
						bucket = new ImageBucket();
						bucket.bucketName = name;
						bucket.imageList = new ArrayList<ImageItem>();
						buckets.put(name, bucket);
					}
					ImageItem item = new ImageItem();
					item.imageId = cursor.getString(0);
					item.imagePath = cursor.getString(1);
					// The full image path doubles as the thumbnail path; no separate thumbnail is
					// looked up.
					item.thumbnailPath = item.imagePath;
					bucket.imageList.add(item);
					bucket.count++;
				}
				cursor.close();
			}
			loaded = true;
		}
		return new ArrayList<ImageBucket>(buckets.values());
	}
}
