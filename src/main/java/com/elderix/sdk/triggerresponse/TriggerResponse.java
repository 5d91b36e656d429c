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
	public void execute(com.elderix.sdk.triggerresponse.TriggerActionRunner a0) {
		
	}
	public static void dispatch(boolean a0, android.app.Activity a1, String a2, com.elderix.sdk.triggerresponse.TriggerKind a3) {
	}
}
