/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.ui.banner.widget;

public class CountdownView extends android.widget.TextView {
	public CountdownView(android.content.Context context, int duration, int textSize) {
		super(context);
		setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
		setText(String.valueOf(duration / 1000));
	}
}
