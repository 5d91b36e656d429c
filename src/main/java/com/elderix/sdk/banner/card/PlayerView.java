/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.banner.card;

public interface PlayerView {
	com.elderix.sdk.banner.card.PlayerView.Mode getMode();
	void dismiss();
	void show();
	void hide();
	void setPlaybackState(int state);
	void scaleLayout(double scaleW, double scaleH);

	public enum Mode {
		NORMAL;
	}
}
