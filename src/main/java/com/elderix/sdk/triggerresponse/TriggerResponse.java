/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.triggerresponse;

public class TriggerResponse {
	public String getUrl() {
		return null;
	}
	public boolean shouldOpenExternally() {
		return false;
	}
	public Object getTarget() {
		return null;
	}
	public void execute(com.elderix.sdk.triggerresponse.TriggerActionRunner runner) {
		
	}
	public static void dispatch(boolean openExternally, android.app.Activity activity, String url, com.elderix.sdk.triggerresponse.TriggerKind kind) {
	}
}
