/*
 * Handler that turns the share result codes sent by ShareActionListener into short toasts. For
 * success, failure or cancel it formats the matching string with the display name looked up from
 * the platform name in obj.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.util.SharePlatformNames;

class ShareResultHandler extends Handler {

	final ShareDialog activity;
	
	ShareResultHandler(ShareDialog share){
		activity=share;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// For code 0 this is null, because that code arrives as an empty message; the case-0
		// branch never reads it.
		String platform = (String) msg.obj;
		String text = null;
		// Any what value other than 0 to 3 shows nothing.
		switch (msg.what) {
		case 0: {
			Toast.makeText(activity.context, R.string.no_wechat_client, Toast.LENGTH_SHORT).show();
			break;
		}
		case 1: {
			// 成功
			text = String.format(activity.context.getString(R.string.share_sucess),
					SharePlatformNames.getNameWithPlatformName(activity.context, platform));
			Toast.makeText(activity.context, text, Toast.LENGTH_SHORT).show();
			break;
		}
		case 2: {
			// 失败
			text = String.format(activity.context.getString(R.string.share_fail),
					SharePlatformNames.getNameWithPlatformName(activity.context, platform));
			Toast.makeText(activity.context, text, Toast.LENGTH_SHORT).show();

			break;
		}
		case 3: {

			// 取消
			text = String.format(activity.context.getString(R.string.share_cancel),
					SharePlatformNames.getNameWithPlatformName(activity.context, platform));

			Toast.makeText(activity.context, text, Toast.LENGTH_SHORT).show();
			break;
		}
		}
	}

}
