/*
 * Drives LoginActivity's login through three messages. Message 2 carries a third-party Platform
 * after authorization. Its stored profile picks loginType and a gender code, and then
 * UserRequest.GetForThrid is called with loginHandler as the handler. Message 1 carries a JSON
 * string, and a positive status stores the user data and finishes the activity. Message 10 reports
 * that the WeChat client is missing.
 */
package com.quanoria.max99.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.LogUtil;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import org.json.JSONException;
import org.json.JSONObject;

class LoginHandler extends Handler {

	private final LoginActivity activity;
	
	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// A null payload is ignored without any feedback.
			if (msg.obj != null) {
				try {
					JSONObject json = new JSONObject((String) msg.obj);
					int status = json.getInt("status");
					// Any positive status counts as success. "res" is then stored through
					// UserRequest.refinfo before finishing with LOGIN_RESULT 546.
					if(status>0) {
						LogUtil.debug(">>> login success, json : " + json.toString());
						JSONObject data = json.getJSONObject("res");
						UserRequest.refinfo(activity.activity, data, true);
						activity.setResult(Activity.RESULT_OK, new Intent().putExtra("LOGIN_RESULT", 546));
						activity.finish();
					} else {
						// A non-positive status shows the server's error text only when that field
						// exists and is not JSON null. Otherwise the failure is silent.
						if (!json.isNull("error")) {
							Toast.makeText(activity.activity, json.getString("error"), Toast.LENGTH_LONG).show();
						}
					}
				} catch (JSONException e) {
					// Malformed JSON or a missing status or res field ends here with only a stack
					// trace and no toast.
					e.printStackTrace();
				}
			}
			break;
			
		case 2:
			//此处登陆成功是因为用户登录了QQ,微信等第三方平台的应用;
			Platform pfm = (Platform) msg.obj;
			CommonUtils.Log(pfm.getDb().getUserName());
			CommonUtils.Log(pfm.getDb().getUserIcon());
			CommonUtils.Log(pfm.getDb().getUserId());
			// A platform name matching none of the three leaves loginType at its earlier value.
			if (QQ.NAME.equals(pfm.getDb().getPlatformNname())) {//1:微信平台 2:qq平台 3:微博平台
				activity.loginType = "2";
			} else if (SinaWeibo.NAME.equals(pfm.getDb().getPlatformNname())) {
				activity.loginType = "3";
			} else if (Wechat.NAME.equals(pfm.getDb().getPlatformNname())) {
				activity.loginType = "1";
			}
			CommonUtils.Log(pfm.getDb().getPlatformNname());
			// Without a user name, the flow stops here and no server login is attempted.
			if (CommonUtils.StrIsNull(pfm.getDb().getUserName())) {
				activity.showToast("获取信息失败");
				return;
			}
			String gender;//1:男  2:女
			// Only an exact "m" maps to "1". Any other value, including null, becomes "2".
			if ("m".equals(pfm.getDb().getUserGender())) {
				gender = "1";
			} else {
				gender = "2";
			}
			//然后通过调用登陆接口,来让我们的应用也登陆;
			UserRequest.GetForThrid(activity.activity, pfm.getDb().getUserId(), pfm.getDb().getUserName(),
					pfm.getDb().getUserIcon(), gender, activity.loginType, true, activity.loginHandler);
			break;
			
		// LoginPlatformListener sends this when a WeChat login fails because the client is missing
		// or does not support the action.
		case 10:
			activity.showToast("没有安装微信客户端");
			break;
		}
	}

}
