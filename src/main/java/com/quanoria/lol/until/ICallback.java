package com.quanoria.lol.until;

/**
 * A dialog button's action (Until.ShowDialogTwoButton).
 */
public interface ICallback {
	void onFlishOnclik();
}
