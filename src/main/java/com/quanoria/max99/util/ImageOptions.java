package com.quanoria.max99.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Image loader display options (with ImageUtils' rounded and sized ones).
 */
public class ImageOptions extends ImageUtils {

	/** Memory and disk cached, square corners, default stub image. */
	public static DisplayImageOptions getDefOptions() {
		return getImageOptionswithRoundedDp(0);
	}
}
