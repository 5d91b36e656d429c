/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.config;

/**
 * Every getter here returns 0, false or null. Code that uses these values gets null URLs, a zero
 * queue limit and zero intervals and versions.
 */
public class AdConfig {
	public long getFlushDelay() {
		return 0;
	}
	public long getMinVideoDuration() {
		return 0;
	}
	public int getQueueLimit() {
		return 0;
	}
	public long getServingConfigInterval() {
		return 0;
	}
	public boolean isUpdateEnabled() {
		return false;
	}
	/**
	 * Null, like every URL getter in this class, so it must be checked before use.
	 */
	public String getAdListUrl() {
		return null;
	}
	public long getAdListInterval() {
		return 0;
	}
	public String getPhConfigUrl() {
		return null;
	}
	public long getPhConfigVersion() {
		return 0;
	}
	public String getTagSettingUrl() {
		return null;
	}
	public long getTagSettingVersion() {
		return 0;
	}
	public String getGeoInfoUrl() {
		return null;
	}
	public long getGeoInfoInterval() {
		return 0;
	}
	public String getAudienceTagsUrl() {
		return null;
	}
	public long getAudienceTagsInterval() {
		return 0;
	}
	/**
	 * Ignores its JSON argument and returns null, so its result cannot be dereferenced without a
	 * null check.
	 */
	public static com.elderix.sdk.config.AdConfig fromJson(org.json.JSONObject json) {
		return null;
	}
	public long getCompositeTime(String placement) {
		return 0;
	}
	public long getPlainTime(String key) {
		return 0;
	}
	public Object getDatabase() {
		return null;
	}
	/**
	 * isRemoteEnabled and isUpdateEnabled both return false.
	 */
	public boolean isRemoteEnabled() {
		return false;
	}
	public String getAppId() {
		return null;
	}
	public String getServingConfigUrl() {
		return null;
	}
	/**
	 * Null, so any read of the ServingConfig must be guarded.
	 */
	public com.elderix.sdk.config.ServingConfig getServingConfig() {
		return null;
	}
}
