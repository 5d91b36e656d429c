/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.ui;

public class VideoTextureView extends android.view.TextureView {
	public VideoTextureView(android.content.Context context, int width, int height) {
		super(context);
		setLayoutParams(new android.view.ViewGroup.LayoutParams(width, height));
	}
}
