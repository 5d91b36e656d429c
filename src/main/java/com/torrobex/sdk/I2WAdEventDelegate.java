/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.torrobex.sdk;

public interface I2WAdEventDelegate {
	void onCloseAd();
	void setOnPageEventListener(int index, com.torrobex.sdk.PageEventListener listener);
	int getActivePageIndex();
	void onStartAd();
	void onDisableViewPager();
	void onEnableViewPager();
	void onTouchDown();
	void onTouchUp();
}
