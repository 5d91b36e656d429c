/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.torrobex.sdk;

import android.graphics.Rect;
import android.os.Looper;

public abstract class Ad {
	protected long loadTimeout;

	protected boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	public int getAdId() {
		return 0;
	}

	public String getEngageUrl() {
		return null;
	}

	public Rect getSize() {
		return null;
	}

	public boolean hasVideoContent() {
		return false;
	}

	public void setSize(Rect size) {
	}
}
