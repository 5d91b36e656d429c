/*
 * Decodes an image file at reduced scale so neither side exceeds 1000 pixels. A bounds-only pass
 * reads the size, then a second pass decodes with a power-of-two sample size.
 */
package com.quanoria.max99.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BitmapSampler {
	public static List<String> imagePaths = new ArrayList<String>();
	/**
	 * Opens the file twice because the bounds pass consumes the first stream; an IOException from
	 * opening or closing either stream reaches the caller.
	 */
	public static Bitmap revitionImageSize(String path) throws IOException {
	BufferedInputStream in = new BufferedInputStream(new FileInputStream(
			new File(path)));
	BitmapFactory.Options options = new BitmapFactory.Options();
	options.inJustDecodeBounds = true;
	BitmapFactory.decodeStream(in, null, options);
	in.close();
	int i = 0;
	Bitmap bitmap = null;
		// halve the size until both sides fit into 1000 pixels
		while (true) {
			if ((options.outWidth >> i <= 1000)
					&& (options.outHeight >> i <= 1000)) {
				in = new BufferedInputStream(
						new FileInputStream(new File(path)));
				// For a 3000x2000 image the loop stops at i=2 (750x500), so the decode uses
				// inSampleSize 4.
				options.inSampleSize = (int) Math.pow(2.0D, i);
				options.inJustDecodeBounds = false;
				try {
					bitmap = BitmapFactory.decodeStream(in, null, options);
				} finally {
					in.close();
				}
				break;
			}
			i += 1;
		}
		return bitmap;
	}
}
