/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.torrobex.sdk;

public interface ADHelperListener {
	void onADLoaded(String key, Object userData, com.torrobex.sdk.RequestInfo requestInfo);
	void onFailed(Object userData, int code);
}
