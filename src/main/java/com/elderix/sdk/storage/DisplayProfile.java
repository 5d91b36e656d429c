/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.storage;

public class DisplayProfile {

	public enum AspectRatio {
		RATIO_15, RATIO_16, RATIO_167, RATIO_178;
		private static final float[] VALUES = { 1.5f, 1.6f, 1.67f, 1.78f };
		
		static AspectRatio of(int height, int width) {
			float ratio = (float) Math.max(height, width) / Math.max(1, Math.min(height, width));
			AspectRatio best = RATIO_15;
			for (AspectRatio r : values()) {
				if (Math.abs(VALUES[r.ordinal()] - ratio) < Math.abs(VALUES[best.ordinal()] - ratio)) {
					best = r;
				}
			}
			return best;
		}
	}
}
