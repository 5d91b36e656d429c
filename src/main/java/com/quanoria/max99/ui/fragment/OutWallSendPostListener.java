/*
 * Opens the post-sending screen on click, but only when CommonUtils.islogin reports a logged-in
 * user for the fragment's context. Otherwise the click does nothing here.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.quanoria.max99.ui.activity.SendPostActivity;
import com.quanoria.max99.util.ActivityUtil;
import com.quanoria.max99.util.CommonUtils;

/**
 * 外墙
 */
class OutWallSendPostListener implements OnClickListener {
	final OutWallFragment outWallFragment;

	OutWallSendPostListener(OutWallFragment outWallFragment) {
		this.outWallFragment = outWallFragment;
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.islogin(outWallFragment.context)) {
			ActivityUtil.gotoActivity(outWallFragment.getActivity(), SendPostActivity.class, false);
		}
	}
}
