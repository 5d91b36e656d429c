/*
 * Plain stand-in for ShareSDK (third-party sign-in and sharing; not served by any registry, and the
 * sign-in and share services are not rebuilt): every platform reports itself unavailable, so
 * authorize() and share() end in the listener's onError. Email and phone login are the working paths.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class Platform {
	public static final int ACTION_AUTHORIZING = 1;
	public static final int ACTION_SHARE = 9;
	public static final int SHARE_WEBPAGE = 4;

	public static class ShareParams {
		String title, titleUrl, text, imageUrl, imagePath, url, site, siteUrl;
		Bitmap imageData;
		int shareType;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public void setImageData(Bitmap imageData) {
			this.imageData = imageData;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setSite(String site) {
			this.site = site;
		}

		public void setSiteUrl(String siteUrl) {
			this.siteUrl = siteUrl;
		}

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}
	}

	protected final Context context;
	private PlatformActionListener listener;

	protected Platform(Context context) {
		this.context = context;
	}

	public abstract String getName();

	/** The exception that tells the app this platform's client is missing. */
	protected Throwable unavailable() {
		return new IllegalStateException(getName() + " is not available");
	}

	public PlatformDb getDb() {
		return new PlatformDb(getName());
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void authorize() {
		if (listener != null) {
			listener.onError(this, ACTION_AUTHORIZING, unavailable());
		}
	}

	public void share(ShareParams params) {
		if (listener != null) {
			listener.onError(this, ACTION_SHARE, unavailable());
		}
	}
}
