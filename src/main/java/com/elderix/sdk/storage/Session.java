/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.storage;

/**
 * Keeps no state: getters return null, false or 0, and setters, counters and saves do nothing, so
 * stored values never come back.
 */
public class Session {
	public com.elderix.sdk.model.AdList getAdList() {
		return null;
	}
	public com.elderix.sdk.config.AdConfig getConfig() {
		return null;
	}
	/**
	 * Returns false, as every should check here does, so no update condition ever holds.
	 */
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
	public void setUserTags(java.util.List<String> tags) {
		
	}
	public boolean shouldLoadServingConfig() {
		return false;
	}
	public void setServingConfig(org.json.JSONObject config) {
		
	}
	public com.elderix.sdk.model.AdItem findItem(String placement) {
		return null;
	}
	/**
	 * Returns 0 for any key, even right after putTimestamp with that key.
	 */
	public long getTimestamp(String key) {
		return 0;
	}
	public void putTimestamp(String key, long timestamp) {
		
	}
	public boolean isPaused() {
		return false;
	}
	public void addImpression(int adId) {
		
	}
	public com.elderix.sdk.model.AdItem findAdByPlacement(String placementId) {
		return null;
	}
	public void addClick(int adId) {
		
	}
	/**
	 * Returns false for any map, empty or null included, without reading it.
	 */
	public boolean saveImpressionCounts(java.util.Map<String,Integer> counts) {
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
	public boolean applyServerUpdates(org.json.JSONObject json) {
		return false;
	}
	public boolean shouldSyncAdList() {
		return false;
	}
	/**
	 * Ignores both arguments, so getAdList still returns null afterwards.
	 */
	public void applyAdList(org.json.JSONObject json, boolean a1) {
		
	}
}
