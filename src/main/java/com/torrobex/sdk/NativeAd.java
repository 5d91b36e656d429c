/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.torrobex.sdk;

public class NativeAd {

	public enum FullScreenMode {
		;
	}

	public static class Image {
		private final String url;
		private final int width, height;
		
		public Image(String url, int width, int height) {
			this.url = url;
			this.width = width;
			this.height = height;
		}
		
		public String getUrl() {
			return url;
		}
		
		public int getWidth() {
			return width;
		}
		
		public int getHeight() {
			return height;
		}
	}

	public static class MediaView extends android.widget.RelativeLayout {
		public MediaView(android.content.Context context) {
			super(context);
		}
	}
}
