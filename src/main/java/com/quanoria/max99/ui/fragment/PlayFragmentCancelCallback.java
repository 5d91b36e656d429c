/*
 * Dialog cancel action bound to the play fragment. Its onFinishClick does nothing, so all fragment
 * state is left untouched.
 */
package com.quanoria.max99.ui.fragment;

import com.quanoria.max99.util.FinishClickListener;

/**
 * 玩
 */
class PlayFragmentCancelCallback implements FinishClickListener {
	final PlayFragment playFragment;

	PlayFragmentCancelCallback(PlayFragment playFragment) {
		this.playFragment = playFragment;
	}

	@Override
	public void onFinishClick() {
	}
}
