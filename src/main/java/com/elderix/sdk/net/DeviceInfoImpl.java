/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.net;

public class DeviceInfoImpl implements com.elderix.sdk.service.DeviceInfo {
	private final com.elderix.sdk.storage.Session session;
	
	public DeviceInfoImpl(com.elderix.sdk.storage.Session session) {
		this.session = session;
	}
}
