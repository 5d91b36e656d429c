/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.storage;

public class LayoutMetrics {
	public static LayoutMetrics getInstance(android.content.Context context) {
		return new LayoutMetrics();
	}
	
	/** No layout table comes from the ad network here, so every named dimension is 0. */
	public int getDimension(LayoutDimens name) {
		return 0;
	}

	public enum LayoutDimens {
		G_COUNTDOWN_TEXT_WIDTH, G_COUNTDOWN_TEXT_SIZE, G_SKIP_WIDTH, G_SKIP_HEIGHT, G_COUNTDOWN_SIDE_MARGIN, G_COUNTDOWN_BOTTOM_MARGIN, CONTENT_WIDTH, CONTENT_HEIGHT, REPLAY_WIDTH, REPLAY_HEIGHT, G_ENGAGE_WIDTH, G_ENGAGE_HEIGHT, APP_VIDEO_INSTALL_WIDTH, APP_VIDEO_INSTALL_HEIGHT, APP_VIDEO_INSTALL_MARGIN;
	}
}
