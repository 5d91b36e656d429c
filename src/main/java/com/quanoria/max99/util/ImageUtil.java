/*
 * One shared instance turns an image stream into a Drawable through Drawable.createFromStream,
 * passing no source name.
 */
package com.quanoria.max99.util;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * Image stream conversions.
 */
public class ImageUtil {

	private static final ImageUtil instance = new ImageUtil();

	public static ImageUtil getInstance() {
		return instance;
	}

	public Drawable InputStream2Drawable(InputStream is) {
		return BitmapDrawable.createFromStream(is, null);
	}
}
