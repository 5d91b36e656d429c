/* Stand-in for an ad format renderer of the ad SDK that the first commit lacks: the ad network is not rebuilt and serves no ad of this format, so its factory builds no renderer. */
package com.elderix.sdk.banner.card;

import android.app.Activity;
import com.elderix.sdk.model.AdData;
import com.elderix.sdk.model.AdType;

public class NativeImage {

	public static class NativeImageFactory implements AdPresenterOwner {
		public AdRenderer create(Activity activity, AdType adType, AdData adData, AdPresenterOwner.AdPresenterCallbacks callback) {
			return null;
		}
	}
}
