/*
 * Verifies an SMS code for the phone number passed in the launching intent before an order
 * continues. onCreate binds the views, shows the number and starts a 60-second CountDownHelper
 * with the resend button grey and unclickable; when it finishes, the button turns green and
 * clickable again. A click sends either a check request or a resend request, and both replies come
 * back through the shared handler. A successful check opens OrderActivity with the same extras,
 * sets RESULT_OK and closes; a successful resend restarts the countdown.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.OrderRequests;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.ui.widget.MyButton;
import com.quanoria.max99.ui.widget.MyEditText;
import com.quanoria.max99.ui.widget.MyTextView;
import com.quanoria.max99.util.CommonUtils;

@SuppressLint("NewApi")
public class OrderYzmActivity extends BaseActivity implements View.OnClickListener {
	OrderYzmActivity activity;

	MyTextView infoText;

	MyEditText codeInput;
	MyButton verifyButton;
	MyButton resendButton;
	/**
	 * Read from the "phone" extra in onCreate and used for the info text and both requests.
	 */
	String phone;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.btn1:
			// 验证按钮
			if (CommonUtils.StrIsNull(codeInput.getText().toString())) {
				Toast.makeText(activity, "请输入验证码", Toast.LENGTH_LONG).show();
			} else {
				OrderRequests.checkIdentifyingCode(activity, phone, codeInput.getText().toString(), true, handler);

			}
			break;
		case R.id.btn2:
			// 重新获取验证码
			UserRequest.GetYzm(activity, phone, "4", true, handler);
			break;

		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_yzm);
		activity = this;

		verifyButton = (MyButton) findViewById(R.id.btn1);
		verifyButton.setOnClickListener(this);

		phone = getIntent().getStringExtra("phone");
		findViewById(R.id.img_back).setOnClickListener(this);
		codeInput = (MyEditText) findViewById(R.id.et1);
		verifyButton = (MyButton) findViewById(R.id.btn1);
		verifyButton.setOnClickListener(this);
		resendButton = (MyButton) findViewById(R.id.btn2);
		resendButton.setOnClickListener(this);

		infoText = (MyTextView) findViewById(R.id.tv_info);
		infoText.setText("你的手机" + phone + "\n会收到一条含有4位数字验证码短信");

		// Must exist before handler case 5 can call start on it; 60000 ms total with a tick every
		// 1000 ms.
		countDown = new CountDownHelper(60000, 1000);

		resendButton.setBackgroundResource(R.drawable.btn_gray);
		resendButton.setClickable(false);
		countDown.start();

	}

	CountDownHelper countDown;
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 验证码提交
				if (OrderRequests.getMsg(activity, msg)) {
					Intent it = new Intent(activity, OrderActivity.class);
					// All extras of this activity's intent, including the phone, are forwarded to
					// OrderActivity.
					it.putExtras(getIntent().getExtras());
					startActivity(it);
					setResult(RESULT_OK);
					OrderYzmActivity.this.finish();
				}
				break;
			case 5:
				// 重新发送验证码
				if (UserRequest.getMsg(activity, msg)) {
					showToast("获取验证码成功");
					// 验证码60秒
					resendButton.setBackgroundResource(R.drawable.btn_gray);
					resendButton.setClickable(false);
					// Starting the timer again counts down from the full 60 seconds.
					countDown.start();
				}
				break;
			}
		}
	};

	class CountDownHelper extends CountDownTimer {
		public CountDownHelper(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			resendButton.setBackgroundResource(R.drawable.btn_green);
			resendButton.setClickable(true);
			resendButton.setText("重新发送验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the fraction, so 42500 ms left shows 42.
			resendButton.setText("重新发送验证码(" + millisUntilFinished / 1000 + ")秒");
		}
	}
}
