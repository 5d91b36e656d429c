/*
 * Second step of SMS login: it takes the phone number from the "phone" extra, shows it, and
 * immediately starts a 60-second countdown that locks the resend button. btn1 submits the typed
 * code through UserRequest.SmsLogin and btn2 asks for a new code through GetYzm with type "3".
 * handler restarts the countdown when a code request succeeds (what 5). On a login reply (what 1)
 * it passes "res" to UserRequest.refinfo and closes the screen, or shows the server's error.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.ui.widget.MyButton;
import com.quanoria.max99.ui.widget.MyEditText;
import com.quanoria.max99.ui.widget.MyTextView;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.KeyboardUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** 手机号登录2 */
@SuppressLint("NewApi")
public class PhoneLogin1Activity extends BaseActivity implements
		android.view.View.OnClickListener {
	PhoneLogin1Activity activity;
	MyButton loginButton, sendCodeButton;
	MyEditText codeEdit;
	MyTextView infoText;
	String phone;


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			KeyboardUtils.hideSoftInput(v);
			finish();
			break;
		case R.id.btn1:
			// An empty code only shows a toast; no request is sent.
			if (CommonUtils.StrIsNull(codeEdit.getText().toString()))
				Toast.makeText(activity, "请输入验证码", Toast.LENGTH_LONG).show();
			else
				UserRequest.SmsLogin(activity, phone, codeEdit.getText()
						.toString(), true, handler);
			break;
		case R.id.btn2:
			// Uses the same type "3" as the first login screen, and the reply comes back as what
			// 5.
			UserRequest.GetYzm(activity, phone, "3", true, handler);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phonelogin1);

		activity = this;

		loginButton = (MyButton) findViewById(R.id.btn1);
		loginButton.setOnClickListener(this);

		phone = getIntent().getStringExtra("phone");

		findViewById(R.id.tv_back).setOnClickListener(this);
		codeEdit = (MyEditText) findViewById(R.id.et1);
		loginButton = (MyButton) findViewById(R.id.btn1);
		loginButton.setOnClickListener(this);
		sendCodeButton = (MyButton) findViewById(R.id.btn2);
		sendCodeButton.setOnClickListener(this);

		infoText = (MyTextView) findViewById(R.id.tv_info);
		infoText.setText("你的手机" + phone + "会收到一条含有4位数字验证码短信");

		// 60000 ms in 1000 ms ticks; it starts right away because PhoneLoginActivity opens this
		// screen only after a code was sent.
		countDownTimer = new SmsCountDownTimer(60000, 1000);
		sendCodeButton.setBackgroundResource(R.drawable.bg_red_dark_button);
		// The resend button stays unclickable until onFinish makes it clickable again.
		sendCodeButton.setClickable(false);
		countDownTimer.start();
	}

	SmsCountDownTimer countDownTimer;

	class SmsCountDownTimer extends CountDownTimer {

		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			sendCodeButton.setBackgroundResource(R.drawable.bg_red_dark_button);
			sendCodeButton.setClickable(true);
			sendCodeButton.setText("重新发送验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division gives whole seconds, so 59400 ms left shows 59.
			sendCodeButton.setText("重新发送验证码(" + millisUntilFinished / 1000
					+ ")秒");
		}

	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 5:
				if (UserRequest.getMsg(activity, msg)) {
					showToast("获取验证码成功");				
					sendCodeButton.setBackgroundResource(R.drawable.bg_red_dark_button);
					sendCodeButton.setClickable(false);
					// A successful resend locks the button again and restarts the 60-second
					// countdown.
					countDownTimer.start();
				}
				break;
			case 1:
				if (msg.obj != null) {
					try {
						JSONObject json = new JSONObject((String) msg.obj);
						// A status above 0 counts as success; "res" carries the user data passed
						// to refinfo.
						if (json.getInt("status") > 0) {
							json = json.getJSONObject("res");
							UserRequest.refinfo(activity, json, true);
							finish();
						} else {
							// On failure a toast appears only when the reply has an "error" field;
							// otherwise the screen stays without feedback.
							if (!json.isNull("error"))
								Toast.makeText(activity,
										json.getString("error"),
										Toast.LENGTH_LONG).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			default:
				break;
			}
		};
	};

}
