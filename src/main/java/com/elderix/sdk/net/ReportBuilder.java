/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.net;

public class ReportBuilder {
	public static String buildAdListUrl(com.elderix.sdk.core.AppLifecycle sdk) {
		return null;
	}
	public static String buildUpdateUrl(com.elderix.sdk.core.AppLifecycle sdk, Object session) {
		return null;
	}
}
