/*
 * Dialog confirm action that asks AnchorRequests to log the anchor in, passing the fragment's
 * handler so the reply is delivered back to that handler.
 */
package com.quanoria.max99.ui.fragment;

import com.quanoria.max99.http.api.AnchorRequests;
import com.quanoria.max99.util.FinishClickListener;

class PlayAnchorLoginCallback implements FinishClickListener {
	final PlayHandler playHandler;

	PlayAnchorLoginCallback(PlayHandler playHandler) {
		this.playHandler = playHandler;
	}

	@Override
	public void onFinishClick() {
		AnchorRequests.anchorLogin(playHandler.playFragment.getActivity(), true, playHandler.playFragment.handler);
	}
}
