/*
 * Wraps the caller's callback for ChatHelper.logout: success, error code with message, and
 * progress pass through unchanged, and with a null caller callback each event is dropped.
 */
package com.quanoria.max99.thirdparty.chat;

import com.easemob.EMCallBack;

// Forwards the logout result to the caller's callback, if any.
class LogoutCallBack implements EMCallBack {

	final  ChatHelper chatHelper;

	final EMCallBack callback;

	LogoutCallBack(ChatHelper chatHelper, EMCallBack mCallBack) {
		this.chatHelper = chatHelper;
		this.callback = mCallBack;
	}

	@Override
	public void onSuccess() {

		if (callback != null) {
			callback.onSuccess();
		}

	}

	@Override
	public void onError(int code, String message) {
		if (callback != null) {
			callback.onError(code, message);
		}
	}

	@Override
	public void onProgress(int progress, String status) {
		if (callback != null) {
			callback.onProgress(progress, status);
		}

	}
}
