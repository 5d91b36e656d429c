/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.storage;

public class ResourceProvider {
	private final android.app.Activity activity;
	
	private ResourceProvider(android.app.Activity activity) {
		this.activity = activity;
	}
	
	public static ResourceProvider getInstance(android.app.Activity activity) {
		return new ResourceProvider(activity);
	}
	public int getResourceValue(com.elderix.sdk.storage.ResourceProvider.ResourceName name) {
		return 0;
	}
	public android.graphics.drawable.Drawable loadDrawable(String fileName) {
		return null;
	}
	public android.graphics.drawable.Drawable getDrawable(String fileName) {
		return null;
	}
	public android.graphics.drawable.Drawable load(String fileName) {
		return null;
	}
	public int getDimension(com.elderix.sdk.storage.DimenKey.DimenName name) {
		return com.elderix.sdk.storage.DimenKey.getInstance(activity).getDimen(name);
	}

	public enum ResourceName {
		G_SKIP_WIDTH, G_SKIP_HEIGHT;
	}
}
