/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.event;

public class EventRecord {
	private final org.json.JSONObject json = new org.json.JSONObject();
	
	public EventRecord(String appId, int batchLimit, Object eventType, String deviceId, String deviceModel, EventCategory category,
			String clientId, String serverUrl, java.util.List<String> tags, String appName, int sdkVersion, String idfa) {
		try {
			put(EventField.DEVICE_MODEL, deviceModel).put(EventField.SDK_VERSION, sdkVersion);
		} catch (org.json.JSONException e) {
		}
	}
	
	public EventRecord put(EventField field, Object value) throws org.json.JSONException {
		json.put(EventField.getKey(field), value);
		return this;
	}
	public org.json.JSONObject toJsonObject() {
		return json;
	}
	public EventRecord merge(org.json.JSONObject data) {
		java.util.Iterator<String> keys = data.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			try {
				json.put(key, data.get(key));
			} catch (org.json.JSONException e) {
			}
		}
		return this;
	}
}
