/*
 * Relays third-party authorization results to LoginActivity.loginHandler. Cancel only logs.
 * Success and the recognized WeChat failures become handler messages, and the login continues in
 * LoginHandler.
 */
package com.quanoria.max99.ui.activity;

import android.os.Message;

import com.quanoria.max99.util.CommonUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class LoginPlatformListener implements PlatformActionListener {
	
	private final LoginActivity activity;
	
	LoginPlatformListener(LoginActivity activity) {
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
		// The Platform goes as obj with what 2, which LoginHandler's case 2 reads to start the
		// server login. The res map is not used.
		msg.obj = platform;
		msg.what = 2;
		activity.loginHandler.sendMessage(msg);
	}

	/**
	 * 平台授权失败
	 */
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		CommonUtils.Log("onError:" + action);
		// Errors are matched by simple class name. Only these three WeChat exceptions become
		// message 10, and every other error is only logged.
		String exName = t.getClass().getSimpleName();
		if ("WechatClientNotExistException".equals(exName)
				|| "WechatTimelineNotSupportedException".equals(exName)
				|| "WechatFavoriteNotSupportedException".equals(exName)) {
			activity.loginHandler.sendEmptyMessage(10);
		}
	}

}
