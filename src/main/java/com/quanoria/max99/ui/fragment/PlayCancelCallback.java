/*
 * Declining the go-online prompt runs no code, so no request is sent and the status stays "0".
 */
package com.quanoria.max99.ui.fragment;

import com.quanoria.max99.util.FinishClickListener;

class PlayCancelCallback implements FinishClickListener {
	final PlayHandler playHandler;

	PlayCancelCallback(PlayHandler playHandler) {
		this.playHandler = playHandler;
	}

	@Override
	public void onFinishClick() {
	}
}
