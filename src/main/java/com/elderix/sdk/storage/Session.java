/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.storage;

public class Session {
	public com.elderix.sdk.model.AdList getAdList() {
		return null;
	}
	public com.elderix.sdk.config.AdConfig getConfig() {
		return null;
	}
	public boolean shouldUpdateUserTags() {
		return false;
	}
	public String getIdfaMd5() {
		return null;
	}
	public String getAndroidIdMd5() {
		return null;
	}
	public Object getDeviceId() {
		return null;
	}
	public void setUserTags(java.util.List<String> a0) {
		
	}
	public boolean shouldLoadServingConfig() {
		return false;
	}
	public void setServingConfig(org.json.JSONObject a0) {
		
	}
	public com.elderix.sdk.model.AdItem findItem(String a0) {
		return null;
	}
	public long getTimestamp(String a0) {
		return 0;
	}
	public void putTimestamp(String a0, long a1) {
		
	}
	public boolean isPaused() {
		return false;
	}
	public void addImpression(int a0) {
		
	}
	public com.elderix.sdk.model.AdItem findAdByPlacement(String a0) {
		return null;
	}
	public void addClick(int a0) {
		
	}
	public boolean saveImpressionCounts(java.util.Map<String,Integer> a0) {
		return false;
	}
	public void persist() {
		
	}
	public boolean shouldCheckSdk() {
		return false;
	}
	public void reset() {
		
	}
	public boolean shouldFetchServerUpdates() {
		return false;
	}
	public boolean applyServerUpdates(org.json.JSONObject a0) {
		return false;
	}
	public boolean shouldSyncAdList() {
		return false;
	}
	public void applyAdList(org.json.JSONObject a0, boolean a1) {
		
	}
}
