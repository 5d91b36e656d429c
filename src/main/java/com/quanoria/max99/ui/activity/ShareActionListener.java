/*
 * Receives ShareSDK share outcomes and forwards each one to the dialog's messageHandler as a
 * Message whose what code selects the toast. The codes are 0 for a missing or unsupported WeChat
 * client, 1 for success, 2 for failure and 3 for cancel, with the platform name in obj. On success
 * it also posts a sticky UserIdEvent holding the stored user's uid and, when triggerTaskEnabled is
 * set, triggers task 10 for that uid.
 */
package com.quanoria.max99.ui.activity;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.quanoria.max99.http.TaskTrigger;
import com.quanoria.max99.ui.activity.ShareDialog.UserIdEvent;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {

	final ShareDialog dialog;
	
	ShareActionListener(ShareDialog c){
		dialog=c;
	}
	
	@Override
	public void onCancel(Platform platform, int action) {
		LogUtil.debug("onCancel" + action);
		Message msg = Message.obtain();
		msg.what = 3;
		msg.obj = platform.getName();
		dialog.messageHandler.sendMessage(msg);

	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> map) {
		CommonUtils.Log("onComplete" + action);
		Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = platform.getName();
		dialog.messageHandler.sendMessage(msg);
		
		// The event is sticky, so EventBus subscribers that register after this share still
		// receive the latest user id.
		EventBus.getDefault().postSticky(new UserIdEvent(new UserInfo(dialog.context).getUidd()));

		if (dialog.triggerTaskEnabled) {
			UserInfo userInfo = new UserInfo(dialog.context);
			TaskTrigger t = new TaskTrigger();
			t.triggerTask(userInfo.getUidd(), 10, null);
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();

		// Matched by simple class name; these three cases send the empty message 0, which carries
		// no platform name in obj.
		String expName = t.getClass().getSimpleName();
		if ("WechatClientNotExistException".equals(expName)
				|| "WechatTimelineNotSupportedException".equals(expName)
				|| "WechatFavoriteNotSupportedException".equals(expName)) {
			dialog.messageHandler.sendEmptyMessage(0);
		} else {
			Message msg = Message.obtain();
			msg.what = 2;
			msg.obj = platform.getName();
			dialog.messageHandler.sendMessage(msg);
		}
	}

}
