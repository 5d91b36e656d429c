/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.model;

public class AdFreqcapState {
	public int getAdId() {
		return 0;
	}
	public Object getSlidingWindow() {
		return null;
	}
	public Object getFirstView() {
		return null;
	}
	public Object getImpressions() {
		return null;
	}
}
