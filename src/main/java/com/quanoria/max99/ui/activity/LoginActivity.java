/*
 * Login screen offering email or phone password login, and WeChat, QQ or Sina Weibo login through
 * ShareSDK. Both third-party authorization results and server responses come back through
 * loginHandler. what 2 carries an authorized Platform, which becomes a third-party login request.
 * what 1 carries the server's JSON, which on success saves the user and finishes with RESULT_OK
 * and LOGIN_RESULT 546. what 10 reports a missing WeChat client. onResume also finishes with the
 * same success result whenever a user id is already stored.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.MyEditText;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.LogUtils;
import com.quanoria.max99.util.KeyboardUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	LoginActivity activity;
	MyEditText emailField, passField;
	String email, password;
	/**
	 * Login type sent to the server: 1 for WeChat, 2 for QQ, 3 for Sina Weibo.
	 */
	String loginType = "1";

	Handler loginHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				Platform temp = (Platform) msg.obj;
				CommonUtils.Log(temp.getDb().getUserName());
				CommonUtils.Log(temp.getDb().getUserIcon());
				CommonUtils.Log(temp.getDb().getUserId());

				// The type is reset from the name of the platform that completed authorization,
				// overriding what the button set.
				if (QQ.NAME.equals(temp.getDb().getPlatformNname())) {
					loginType = "2";
				} else if (SinaWeibo.NAME.equals(temp.getDb().getPlatformNname())) {
					loginType = "3";
				} else if (Wechat.NAME.equals(temp.getDb().getPlatformNname())) {
					loginType = "1";
				}

				CommonUtils.Log(temp.getDb().getPlatformNname());
				if (!CommonUtils.StrIsNull(temp.getDb().getUserName())) {
					// Gender "m" maps to "1", and anything else, including no gender, maps to "2".
					String sex = "m".equals(temp.getDb().getUserGender()) ? "1" : "2";
					UserRequest.GetForThrid(activity, temp.getDb().getUserId(),
							temp.getDb().getUserName(), temp.getDb()
									.getUserIcon(), sex, loginType, true,loginHandler);
				} else {
					showToast("获取信息失败");
				}
				break;
			case 1:
				if(msg.obj != null){
					try {
						JSONObject json = new JSONObject((String) msg.obj);
						// A positive status means success, and the user data lies under res;
						// otherwise the error text, when present, is toasted and the screen stays
						// open.
						if (json.getInt("status") > 0) {
							LogUtils.debug(">>> login success");
							// 写入信息
							json = json.getJSONObject("res");
							UserRequest.refinfo(activity,json, true);
							setResult(RESULT_OK, new Intent().putExtra("LOGIN_RESULT",
									546));
							finish();
						} else {
							if (!json.isNull("error")) {
								Toast.makeText(activity, json.getString("error"),
										Toast.LENGTH_LONG).show();
							}
						}
					} catch (JSONException e) {
						// Malformed JSON is only printed; the user sees no message.
						e.printStackTrace();
					}
				}
				break;
			case 10:
				showToast("没有安装微信客户端");
				break;
			default:
				break;
			}
		}
	};

	private void loginWechat(Platform weibo) {
		Platform plat = ShareSDK.getPlatform(activity, Wechat.NAME);
		plat.setPlatformActionListener(platformListener);
		plat.authorize();

	}

	PlatformActionListener platformListener = new PlatformActionListener() {

		@Override
		public void onError(Platform platform, int i, Throwable throwable) {
			CommonUtils.Log("onError:" + i);
			// Only the three WeChat exception class names produce the missing-client toast; every
			// other error is just logged.
			String expName = throwable.getClass().getSimpleName();
			if ("WechatClientNotExistException".equals(expName)
					|| "WechatTimelineNotSupportedException".equals(expName)
					|| "WechatFavoriteNotSupportedException".equals(expName)) {

				loginHandler.sendEmptyMessage(10);
			}
		}

		@Override
		public void onComplete(Platform platform, int i,
				HashMap<String, Object> hashMap) {
			// The platform is posted to loginHandler instead of being handled here, so the
			// follow-up request starts on the handler's thread.
			Message msg = new Message();
			msg.obj = platform;
			msg.what = 2;
			loginHandler.sendMessage(msg);
		}

		@Override
		public void onCancel(Platform platform, int i) {
			CommonUtils.Log("onCancel:" + i);
		}
	};

	public void findpass() {
		email = emailField.getText().toString();
		Intent intent = new Intent(activity, FindPassActivity.class);
		intent.putExtra("phone", email);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			// Back reports RESULT_CANCELED with LOGIN_RESULT 819, so the caller can tell it apart
			// from a success (546).
			setResult(RESULT_CANCELED, new Intent().putExtra("LOGIN_RESULT",
					819));
			finish();
			break;
		case R.id.tv_regist:
			startActivity(new Intent(activity, RegisterFirstStepActivity.class));
			break;
		case R.id.tv_phone:
			startActivity(new Intent(activity, PhoneLoginActivity.class));
			break;
		case R.id.btn_wechat:
			loginWechat(new Wechat(this));
			loginType = "1";
			break;
		case R.id.btn_weibo: {
			Platform weibo = ShareSDK.getPlatform(activity, SinaWeibo.NAME);
			weibo.setPlatformActionListener(platformListener);
			weibo.authorize();
			loginType = "3";
			break;
		}
		case R.id.btn_qq: {
			Platform qq = ShareSDK.getPlatform(activity, QQ.NAME);
			qq.setPlatformActionListener(platformListener);
			qq.authorize();
			loginType = "2";
			break;
		}
		case R.id.tv_findpass:
			findpass();
			break;
		case R.id.btn:
			tologin();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		activity = this;
		ShareSDK.initSDK(activity);
		findViewById(R.id.img_back).setOnClickListener(activity);
		findViewById(R.id.tv_phone).setOnClickListener(activity);
		findViewById(R.id.tv_findpass).setOnClickListener(activity);
		findViewById(R.id.btn_wechat).setOnClickListener(activity);
		findViewById(R.id.btn_weibo).setOnClickListener(activity);
		findViewById(R.id.btn_qq).setOnClickListener(activity);
		findViewById(R.id.btn).setOnClickListener(activity);
		findViewById(R.id.tv_regist).setOnClickListener(activity);
		emailField = (MyEditText) findViewById(R.id.et_email);
		passField = (MyEditText) findViewById(R.id.et_pass);
	}

	@Override
	protected void onPause() {
		KeyboardUtils.hideSoftInput(this.getWindow().getDecorView());
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Whenever a user id is already stored on resume, this screen closes at once with the same
		// success result as a password login.
		if (!CommonUtils.StrIsNull(new UserInfo(activity).getUidd())) {
			setResult(RESULT_OK, new Intent().putExtra("LOGIN_RESULT",
					546));
			finish();
		}
	}

	public void tologin() {
		email = emailField.getText().toString();
		password = passField.getText().toString();
		// Checks run in order: empty input, then input that is neither an email nor a mobile
		// number, then an empty password. A valid email uses EmailLogin; anything else, which by
		// then must be a mobile number, uses PhoneLogin.
		if (CommonUtils.StrIsNull(email)) {
			showToast("请输入邮箱或者手机号~");
		} else if (!CommonUtils.isEmail(email) && !CommonUtils.isMobileNO(email)) {
			showToast("请输入正确的邮箱或手机号~");
		} else if (CommonUtils.StrIsNull(password)) {
			showToast("请输入密码~");
		} else {// 提交登陆请求
			if (CommonUtils.isEmail(email)) {
				UserRequest.EmailLogin(activity, email, password, true,loginHandler);
			} else {
				UserRequest.PhoneLogin(activity, email, password, true,loginHandler);
			}
		}
	}
}
