/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.config;

public class SdkConfig {
	public com.elderix.sdk.core.AppLifecycle.LifecycleState.Phase getLifecycleState() {
		return null;
	}
	public String getAppId() {
		return null;
	}
	public String getClientId() {
		return null;
	}
	public String getAppName() {
		return null;
	}
	public int getSdkVersion() {
		return 0;
	}
	public java.util.List<String> getTags() {
		return null;
	}
	public String getServerUrl() {
		return null;
	}
	public String getDeviceModel() {
		return null;
	}
	public String getDeviceId() {
		return null;
	}
	public String getIdfa() {
		return null;
	}
	public boolean isNoRetargeting() {
		return false;
	}
	public static boolean debug = false, DEBUG = false, logEnabled = false;
	public static boolean testMode = false;
}
