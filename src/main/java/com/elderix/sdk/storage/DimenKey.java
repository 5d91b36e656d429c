/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.storage;

public class DimenKey {
	private final android.util.DisplayMetrics metrics;
	
	/**
	 * The constructor is private, so instances come only from getInstance, which builds a new one
	 * on every call; nothing is kept between calls, and each instance keeps the display metrics of
	 * the context it was given.
	 */
	private DimenKey(android.content.Context context) {
		this.metrics = context.getResources().getDisplayMetrics();
	}
	
	public static DimenKey getInstance(android.content.Context context) {
		return new DimenKey(context);
	}
	
	/**
	 * Reads the given context's resources, not Resources.getSystem() as TimeUtil.getScreenWidth
	 * does, so the two values need not agree.
	 */
	public int getScreenWidth() {
		return metrics.widthPixels;
	}
	
	/** Screen height over width, as the nearest of the ratios the layouts know. */
	public com.elderix.sdk.storage.DisplayProfile.AspectRatio getAspectRatio() {
		// AspectRatio.of divides the longer side by the shorter, so portrait and landscape give
		// the same result: 1920 by 1080 gives about 1.778, nearest 1.78, so RATIO_178; a zero side
		// is raised to 1 before dividing.
		return com.elderix.sdk.storage.DisplayProfile.AspectRatio.of(metrics.heightPixels, metrics.widthPixels);
	}
	
	/** No layout table comes from the ad network here, so every named dimension is 0. */
	public int getDimen(DimenName name) {
		return 0;
	}
	
	/**
	 * get, getValue, getSize and getPixels all return getDimen(name) unchanged, so they always
	 * agree with it.
	 */
	public int get(DimenName name) {
		return getDimen(name);
	}
	
	public int getValue(DimenName name) {
		return getDimen(name);
	}
	
	public int getSize(DimenName name) {
		return getDimen(name);
	}
	
	public int getPixels(DimenName name) {
		return getDimen(name);
	}
	/**
	 * These constants are the same objects as the matching DimenName entries, so callers can write
	 * DimenKey.X in place of DimenKey.DimenName.X and compare them with ==.
	 */
	public static final DimenName MO_VIDEO_SYNCHCARD_CARD_HEIGHT = DimenName.MO_VIDEO_SYNCHCARD_CARD_HEIGHT;
	public static final DimenName MO_VIDEO_SYNCHCARD_BODY_HEIGHT = DimenName.MO_VIDEO_SYNCHCARD_BODY_HEIGHT;
	public static final DimenName FLIP_VIDEO_SYNCHCARD_CARD_HEIGHT = DimenName.FLIP_VIDEO_SYNCHCARD_CARD_HEIGHT;
	public static final DimenName FLIP_VIDEO_SYNCHCARD_BODY_HEIGHT = DimenName.FLIP_VIDEO_SYNCHCARD_BODY_HEIGHT;
	public static final DimenName SO_VIDEO_SYNCHCARD_CARD_HEIGHT = DimenName.SO_VIDEO_SYNCHCARD_CARD_HEIGHT;
	public static final DimenName SO_VIDEO_SYNCHCARD_BODY_HEIGHT = DimenName.SO_VIDEO_SYNCHCARD_BODY_HEIGHT;

	/**
	 * ResourceProvider.getDimension also goes through getDimen, so the names here decide no value
	 * in this code; each one yields 0.
	 */
	public enum DimenName {
		MO_VIDEO_APPCARD_CARD_HEIGHT, FLIP_VIDEO_APPCARD_CARD_HEIGHT, SO_VIDEO_APPCARD_CARD_HEIGHT, SPLASH_APPCARD_APPNAME_LEFT_MARGIN, SPLASH_APPCARD_TEXT_AREA_WIDTH, SPLASH_APPCARD_APPNAME_TEXT_SIZE, SPLASH_APPCARD_APPDESC_TEXT_SIZE, SO_VIDEO_APPCARD_BODY_HEIGHT, MO_VIDEO_APPCARD_BODY_HEIGHT, FLIP_VIDEO_APPCARD_BODY_HEIGHT, CARD_BD_W, CARD_BORDER_SZ, CARD_T_BTM_PD, CARD_L_R_PD, EXPANDABLE_APPCARD_APPNAME_LEFT_MARGIN, EXPANDABLE_APPCARD_TEXT_AREA_WIDTH, EXPANDABLE_APPCARD_APPNAME_TEXT_SIZE, EXPANDABLE_APPCARD_APPDESC_TEXT_SIZE, EXPANDABLE_APPCARD_CARD_HEIGHT, EXPANDABLE_BRANDCARD_ICON_SIZE, EXPANDABLE_BRANDCARD_ICON_LEFT_MARGIN, EXPANDABLE_BRANDCARD_TEXT_WIDTH, EXPANDABLE_BRANDCARD_TEXT_LEFT_MARGIN, EXPANDABLE_BRANDCARD_TEXT_SIZE, EXPANDABLE_BRANDCARD_CARD_HEIGHT, SO_VIDEO_CUSTOMCARD_CARD_HEIGHT, MO_VIDEO_CUSTOMCARD_CARD_HEIGHT, FLIP_VIDEO_CUSTOMCARD_CARD_HEIGHT, SO_VIDEO_CUSTOMCARD_BODY_HEIGHT, MO_VIDEO_CUSTOMCARD_BODY_HEIGHT, FLIP_VIDEO_CUSTOMCARD_BODY_HEIGHT, CARD_POSTER_BD_W, BANNER_WIDTH, BANNER_VIDEO_WIDTH, BANNER_VIDEO_HEIGHT, BANNER_VIDEO_MARGIN, BANNER_HEIGHT, SO_BD_SIDE_MG, MO_BD_W, MO_BD_H, MO_CLZ_BTN_SZ, MO_TITLE_MG_T, MO_BD_SIDE_MG, MO_PAGE_IDX_H, MO_PAGE_IDX_ICON_SZ, MO_TITLE_H, MO_PAGE_IDX_ICON_MG, FLIP_BD_W, FLIP_BD_H, FLIP_VERTICAL_MG, FLIP_SIDE_MG, MO_VIDEO_SYNCHCARD_CARD_HEIGHT, MO_VIDEO_SYNCHCARD_BODY_HEIGHT, FLIP_VIDEO_SYNCHCARD_CARD_HEIGHT, FLIP_VIDEO_SYNCHCARD_BODY_HEIGHT, SO_VIDEO_SYNCHCARD_CARD_HEIGHT, SO_VIDEO_SYNCHCARD_BODY_HEIGHT;
	}
}
