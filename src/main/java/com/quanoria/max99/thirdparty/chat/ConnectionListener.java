/*
 * Maps two SDK disconnect codes onto ChatHelper hooks: -1023 to onAccountRemoved and -1014 to
 * onConnectionConflict. Connecting and any other code are ignored.
 */
package com.quanoria.max99.thirdparty.chat;

import com.easemob.EMConnectionListener;

class ConnectionListener implements EMConnectionListener {
	final  ChatHelper chatHelper;

	ConnectionListener(ChatHelper chatHelper) {
		this.chatHelper = chatHelper;
	}

	@Override
	public void onConnected() {
	}

	@Override
	public void onDisconnected(final int error) {
		if (error == -1023) {
			chatHelper.onAccountRemoved();
		} else if (error == -1014) {
			chatHelper.onConnectionConflict();
		}
	}
}
