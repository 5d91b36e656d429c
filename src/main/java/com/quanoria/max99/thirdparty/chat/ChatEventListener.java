/*
 * Receives chat SDK notifier events and turns them into app actions, reading all its state from
 * the shared ChatHelper. A new message from a sender missing in the contact cache first asks the
 * helper's handler to fetch that profile; the message then goes out as an app broadcast and a
 * notification. Offline batches are notified only when no activity is in the foreground. Command
 * messages become an order-status broadcast carrying two string attributes, and delivery and read
 * acks set flags on the message.
 */
package com.quanoria.max99.thirdparty.chat;

import android.content.Intent;
import android.os.Message;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EMLog;

import java.util.List;

class ChatEventListener implements  EMEventListener {
	final  ChatHelper chatHelper;

	ChatEventListener(ChatHelper chatHelper) {
		this.chatHelper= chatHelper;
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
			EMMessage message = null;
			// Only single-message events carry an EMMessage; offline events carry a list, so
			// message stays null and nothing is logged for them.
			if (event.getData() instanceof EMMessage) {
				message = (EMMessage) event.getData();
				EMLog.d("HXHelper", "receive the event : " + event.getEvent()
						+ ",id : " + message.getMsgId());
			}

			switch (event.getEvent()) {

			case EventNewMessage: {

				// unknown sender: fetch its profile
				if (!ChatHelper.contacts.containsKey(message.getUserName())) {
					Message msg = new Message();
					// what 2 makes ContactHandler request this user's info by name, with
					// chatHelper.handler as the reply target.
					msg.what = 2;
					msg.obj = message.getUserName();
					chatHelper.handler.sendMessage(msg);
				}

				Intent intent = new Intent("NEW_MSG_BROADCAST");
				chatHelper.context.sendBroadcast(intent, null);
				chatHelper.getNotifier().onNewMsg(message);

				break;
			}
			case EventOfflineMessage: {

				if (!chatHelper.easeUI.hasForegroundActivies()) {
					EMLog.d("HXHelper", "received offline messages");
					List<EMMessage> messages = (List<EMMessage>) event.getData();
					chatHelper.getNotifier().onNewMesg(messages);
				}
				break;
			}
			case EventNewCMDMessage:
				String action = ((CmdMessageBody) message.getBody()).action;// 获取自定义action

				try {
					String objectType = message.getStringAttribute("objecttype");
					String objectId = message.getStringAttribute("objectid");
					Intent intent ;

					// Every command message yields this broadcast whatever its action;
					// ChatHelper.init registers OrderStatusReceiver for the same action string.
					intent = new Intent("ORDER_STATUS_BROADCAST");
					intent.putExtra("objecttype", objectType);
					intent.putExtra("objectid", objectId);
					chatHelper.context.sendBroadcast(intent, null);


				} catch (EaseMobException e) {
					// If either attribute lookup throws, the trace is printed and no broadcast is
					// sent for that message.
					e.printStackTrace();
				}
				break;

			case EventDeliveryAck:
				message.setDelivered(true);
				break;
			case EventReadAck:
				message.setAcked(true);
				break;
			}

		}

}
