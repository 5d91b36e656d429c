/*
 * First step of SMS login: it checks the typed phone number and requests a verification code with
 * UserRequest.GetYzm using type "3". When handler receives a successful what 5 reply, it opens
 * PhoneLogin1Activity with the number, hides the keyboard and closes itself. The phone field can
 * be prefilled from a "phone" extra.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.ui.widget.MyButton;
import com.quanoria.max99.ui.widget.MyEditText;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.KeyboardUtils;

/** 手机号码登录1 */
@SuppressLint("NewApi")
public class PhoneLoginActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	PhoneLoginActivity activity;
	MyButton nextButton;
	MyEditText phoneEdit;

	/**
	 * Bound to the next button (btn), not to back: an empty or badly formed number
	 * (CommonUtils.isMobileNO) stops with a toast before any request.
	 */
	private void handleBackPress() {
		String phoneStr = phoneEdit.getText().toString();
		if (CommonUtils.StrIsNull(phoneStr)) {
			showToast("请输入手机号~");
			return;
		}
		if (!CommonUtils.isMobileNO(phoneStr)) {
			showToast("请输入正确的手机号~");
			return;
		}
		UserRequest.GetYzm(activity, phoneStr, "3", true, handler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn:
			handleBackPress();
			break;
		case R.id.tv_back:
			KeyboardUtils.hideSoftInput(v);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phonelogin);
		activity = this;

		findViewById(R.id.tv_back).setOnClickListener(this);

		phoneEdit = (MyEditText) findViewById(R.id.et);
		// Stops the system soft keyboard from opening when the field gains focus.
		phoneEdit.setShowSoftInputOnFocus(false);
		nextButton = (MyButton) findViewById(R.id.btn);
		nextButton.setOnClickListener(this);

		// Prefills from the launching intent; with no extra the field starts empty.
		phoneEdit.setText(getIntent().getStringExtra("phone"));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 5:
				if (UserRequest.getMsg(activity, msg)) {					
					Intent intent = new Intent(activity, PhoneLogin1Activity.class);
					// The number is read from the field when the reply arrives, not from the value
					// that was checked earlier.
					intent.putExtra("phone", phoneEdit.getText().toString());
					startActivity(intent);
					KeyboardUtils.collapseSoftInputMethod(PhoneLoginActivity.this);
					// Closing this screen means Back on the code screen skips past it.
					finish();
				}
				break;
			default:
				break;
			}
		};
	};

}
