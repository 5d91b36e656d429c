/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.model;

public class AdState {
	public int getAdId() {
		return 0;
	}
	public Object getLastView() {
		return null;
	}
	public int getState() {
		return 0;
	}
}
