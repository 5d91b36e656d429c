/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.ui;

public class EndCardView extends android.widget.RelativeLayout {
	public EndCardView(android.content.Context context) {
		super(context);
	}
	public void setEndCard(com.elderix.sdk.model.AdData.ImageAsset endCard) {
		
	}
}
