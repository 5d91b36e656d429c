/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.torrobex.sdk;

public interface PageEventListener {
	boolean onCloseAd();
	boolean onBackPressed();
	void onPageSelected(int position);
	void onPageScrollStateChanged(int state);
	void onDeactive();
	void onActive();
}
