/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.triggerresponse;

public class TriggerActionRunner {
	private final com.elderix.sdk.core.AppLifecycle sdk;
	
	public TriggerActionRunner(com.elderix.sdk.core.AppLifecycle sdk) {
		this.sdk = sdk;
	}
	public void setKind(com.elderix.sdk.triggerresponse.TriggerKind kind) {
		
	}
}
