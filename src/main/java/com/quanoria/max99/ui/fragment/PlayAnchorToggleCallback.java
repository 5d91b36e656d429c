/*
 * Flips the anchor's online state on confirmation. An onlineStatus of "0" sends a login request,
 * and any other value, null included, sends a logout. Replies go to the fragment's handler.
 */
package com.quanoria.max99.ui.fragment;

import com.quanoria.max99.http.api.AnchorRequests;
import com.quanoria.max99.util.FinishClickListener;

class PlayAnchorToggleCallback implements FinishClickListener {
	final PlayFragment playFragment;

	PlayAnchorToggleCallback(PlayFragment playFragment) {
		this.playFragment = playFragment;
	}

	@Override
	public void onFinishClick() {
		if ("0".equals(playFragment.onlineStatus)) {
			AnchorRequests.anchorLogin(playFragment.getActivity(), true, playFragment.handler);
		} else {
			AnchorRequests.anchorLoginOut(playFragment.getActivity(), true, playFragment.handler);
		}
	}
}
