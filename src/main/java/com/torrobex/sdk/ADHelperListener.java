/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.torrobex.sdk;

public interface ADHelperListener {
	void onADLoaded(String a0, Object a1, com.torrobex.sdk.RequestInfo a2);
	void onFailed(Object a0, int a1);
}
