/*
 * Second registration step: shows the phone number passed in, takes the SMS code the user types,
 * and registers with it. onCreate reads the "phone" and "pass" intent extras, which onClick later
 * hands to UserRequest together with the shared handler. The handler gets the results on message
 * code 5 (code resent) and code 1 (registration). A 60-second CodeCountDownTimer keeps the resend
 * button unclickable and shows the seconds left, and it restarts each time a resend succeeds. A
 * registration reply with a positive status passes its "res" object to UserRequest.refinfo and
 * closes the screen.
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
import com.quanoria.max99.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册界面第二步, 输入验证码, 点击注册发送注册数据, 成功后直接登录, 不成功提示错误信息
 * 
 */
@SuppressLint("NewApi")
public class RegisterSecondStepActivity extends BaseActivity implements android.view.View.OnClickListener
{

	RegisterSecondStepActivity	activity;
	MyTextView	titleView;
	MyEditText	codeInput;
	MyButton	nextButton;			// 表示注册按钮
	MyButton	resendButton;		// 表示重新发送验证码按钮
	MyTextView	infoView;
	String		phone, password;
	/**
	 * Created once in onCreate. start() is called again after each successful resend, which
	 * restarts the 60-second lock on resendButton.
	 */
	CodeCountDownTimer	timer;

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.tv_back: // 返回按钮
				finish();
				break;
			case R.id.btn1: // 下一步(注册)
				// An empty code is rejected here and no request is sent. Otherwise the entered
				// text goes to RegistNew with the phone and password from the intent, and the
				// outcome arrives on handler code 1.
				if (CommonUtils.StrIsNull(codeInput.getText().toString()))
					Toast.makeText(activity, "请输入验证码", Toast.LENGTH_LONG).show();
				else
					UserRequest.RegistNew(activity, phone, password, codeInput.getText().toString(), true, handler);
				break;
			case R.id.btn2: // 重新发送验证码
				// The result comes back on handler code 5. This button can only be clicked once
				// the countdown has finished and onFinish has made it clickable again.
				UserRequest.GetYzm(activity, phone, "1", true, handler);
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phonelogin1);
		activity = this;

		titleView = (MyTextView) findViewById(R.id.tv_title);
		titleView.setText("验证码");
		nextButton = (MyButton) findViewById(R.id.btn1);
		nextButton.setOnClickListener(this);

		phone = getIntent().getStringExtra("phone");
		password = getIntent().getStringExtra("pass");

		findViewById(R.id.tv_back).setOnClickListener(this); // 返回
		codeInput = (MyEditText) findViewById(R.id.et1); // 验证码输入框
		nextButton = (MyButton) findViewById(R.id.btn1); // 注册按钮
		nextButton.setOnClickListener(this);
		resendButton = (MyButton) findViewById(R.id.btn2); // 重新发送验证码
		resendButton.setOnClickListener(this);
		infoView = (MyTextView) findViewById(R.id.tv_info); // 提示信息
		infoView.setText("你的手机" + phone + "\n会收到一条含有4位数字验证码短信");

		// 60000 ms in total with 1000 ms ticks, so the label drops by one second per tick until
		// onFinish re-enables the button.
		timer = new CodeCountDownTimer(60000, 1000);
		resendButton.setBackgroundResource(R.drawable.bg_red_dark_button);
		resendButton.setClickable(false); // 按钮不可点击
		timer.start();
	}

	@Override
	protected void onPause()
	{
		KeyboardUtils.hideSoftInput(getWindow().getDecorView());// 隐藏软键盘
		super.onPause();
	}

	Handler	handler	= new Handler()
					{
						public void handleMessage(android.os.Message msg)
						{
							switch (msg.what)
							{
								case 5: // 发送验证码
									// getMsg decides whether the resend succeeded. Only then is
									// the button locked again and the countdown restarted.
									if (UserRequest.getMsg(activity, msg))
									{
										showToast("获取验证码成功");
										resendButton.setBackgroundResource(R.drawable.bg_red_dark_button);
										resendButton.setClickable(false);
										timer.start();
									}
									break;
								case 1: // 注册
									if (msg.obj != null)
										try
										{
											// The reply is parsed as a JSON string. A missing or
											// non-integer "status", or a missing "res", throws
											// JSONException, which is only printed, so the screen
											// stays open with no message.
											JSONObject json = new JSONObject((String) msg.obj);
											if (json.getInt("status") > 0)
											{
												LogUtils.debug(">>> register success, json : " + json.toString());
												JSONObject res = json.getJSONObject("res");
												UserRequest.refinfo(activity, res, true); // 注册, 登录成功
												finish();
											}
											else
											{
												// A failure reply without an "error" field shows
												// nothing to the user.
												if (!json.isNull("error"))
												{
													Toast.makeText(activity, json.getString("error"), Toast.LENGTH_LONG).show();
												}
											}
										}
										catch (JSONException e)
										{
											e.printStackTrace();
										}

									break;
							}
						};
					};

	class CodeCountDownTimer extends CountDownTimer
	{
		public CodeCountDownTimer(final long millisInFuture, final long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onFinish()
		{
			resendButton.setBackgroundResource(R.drawable.bg_red_dark_button);
			resendButton.setClickable(true); // 按钮可点击
			resendButton.setText("重新发送验证码");
		}

		@Override
		public void onTick(final long millisUntilFinished)
		{
			// Integer division drops the remainder, e.g. 45300 ms left shows 45.
			resendButton.setText("重新发送验证码(" + millisUntilFinished / 1000 + ")秒");
		}
	}
}
