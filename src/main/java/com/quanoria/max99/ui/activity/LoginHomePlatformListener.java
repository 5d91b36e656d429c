/*
 * Relays third-party authorization results to LoginHomeActivity.handler. Cancel only logs. Success
 * and the recognized WeChat failures become handler messages, so the login continues in the
 * handler's handleMessage.
 */
package com.quanoria.max99.ui.activity;

import android.os.Message;

import com.quanoria.max99.util.CommonUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class LoginHomePlatformListener implements PlatformActionListener {
	
	private final LoginHomeActivity activity;
	
	LoginHomePlatformListener(LoginHomeActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 平台授权取消
	 */
	@Override
	public void onCancel(Platform platform, int action) {
		CommonUtils.Log("onCancel:" + action);
	}

	/**
	 * 平台授权成功
	 */
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// 执行登录
		Message msg = new Message();
		// The Platform goes as obj with what 2, which the handler's case 2 reads back. The res map
		// is not passed on.
		msg.obj = platform;
		msg.what = 2;
		activity.handler.sendMessage(msg);
	}

	/**
	 * 平台授权失败
	 */
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		CommonUtils.Log("onError:" + action);
		// Failures are matched by the exception's simple class name. Only the three WeChat names
		// become message 10, and every other failure is only logged.
		String exName = t.getClass().getSimpleName();
		if ("WechatClientNotExistException".equals(exName)
				|| "WechatTimelineNotSupportedException".equals(exName)
				|| "WechatFavoriteNotSupportedException".equals(exName)) {
			activity.handler.sendEmptyMessage(10);
		}
	}
	
}
