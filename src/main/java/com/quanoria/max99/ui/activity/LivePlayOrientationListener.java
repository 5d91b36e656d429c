/*
 * Toggles the live player between landscape full screen and portrait. Going to landscape hides the
 * auth, edit and divider views, stretches rootLayout to fill its parent, sets the fullscreen UI
 * flag and stops the refresh timer. Going to portrait reverses each step, restoring rootLayout to
 * videoHeight and restarting the timer.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quanoria.max99.R;

class LivePlayOrientationListener implements View.OnClickListener {
	final LivePlayActivity activity;

	LivePlayOrientationListener(LivePlayActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Any requested orientation other than landscape, including unspecified, counts as
		// portrait, so the first click switches to landscape.
		if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			activity.downButton.setImageResource(2130838250);
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			activity.authLayout.setVisibility(View.GONE);
			activity.editLayout.setVisibility(View.GONE);
			activity.findViewById(R.id.view_line).setVisibility(View.GONE);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			activity.rootLayout.setLayoutParams(params);
			activity.rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
			// The refresh timer is stopped while the comment views are hidden.
			activity.stopRefreshTimer();
		} else {
			activity.downButton.setImageResource(2130838249);
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			activity.authLayout.setVisibility(View.VISIBLE);
			activity.editLayout.setVisibility(View.VISIBLE);
			activity.findViewById(R.id.view_line).setVisibility(View.VISIBLE);

			// Restores the fixed video height in place of MATCH_PARENT.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.videoHeight);
			activity.rootLayout.setLayoutParams(params);
			// SYSTEM_UI_FLAG_VISIBLE clears the fullscreen flag set when entering landscape.
			activity.rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			activity.startRefreshTimer();
		}
	}
}
