/*
 * Click handler that requests landscape or portrait according to the activity's portrait flag. It
 * relabels the switch button to name the orientation a further tap switches to, while the flag
 * itself is only read here.
 */
package com.quanoria.max99.ui.activity;

import android.content.pm.ActivityInfo;
import android.view.View;

class VideoOrientationClickListener implements View.OnClickListener {

	final ShowVideoActivity activity;
	
	VideoOrientationClickListener(ShowVideoActivity show){
		activity=show;
	}
	@Override
	public void onClick(final View v) {
		if (activity.portrait) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			activity.landportButton.setText("全屏不显示该按扭，点击切换竖屏");
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			activity.landportButton.setText("全屏不显示该按扭，点击切换横屏");
		}
	}
}
