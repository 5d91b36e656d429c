/*
 * Receiver that ChatHelper.init registers for the ORDER_STATUS_BROADCAST action, which
 * ChatEventListener sends for every command message; onReceive reads the object type and id extras
 * from it.
 */
package com.quanoria.max99.thirdparty.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrderStatusReceiver extends BroadcastReceiver {
	final  ChatHelper chatHelper;

	OrderStatusReceiver(ChatHelper chatHelper) {
		this.chatHelper = chatHelper;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {

		final String objectType  = intent.getStringExtra("objecttype");
		final String objectId  = intent.getStringExtra("objectid");
	}

}
