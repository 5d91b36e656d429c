/*
 * Handles the first registration step from a phone number or email plus a password. Pressing the
 * next button validates the input and branches: an email registers directly through UserApi, whose
 * result arrives as a UserData or CommonErrorData event over EventBus (registered only between
 * onStart and onStop). A digits-only phone instead requests a verification code, whose reply
 * reaches handler and opens RegisterSecondStepActivity with the phone and password. A received
 * UserData is copied into the stored UserInfo, the chat login starts, and the screen closes.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.http.UserApi;
import com.quanoria.max99.http.api.HomeRequest2;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.http.model.CommonErrorData;
import com.quanoria.max99.http.model.UserData;
import com.quanoria.max99.thirdparty.chat.LoginHelper;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.MyButton;
import com.quanoria.max99.ui.widget.MyEditText;
import com.quanoria.max99.ui.widget.MyTextView;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.KeyboardUtils;
import com.quanoria.max99.util.LogUtils;

import de.greenrobot.event.EventBus;

@SuppressLint("NewApi")
public class RegisterFirstStepActivity extends BaseActivity implements OnClickListener{

	RegisterFirstStepActivity activity;
	
	MyTextView toggleView;
	
	MyEditText phoneEdit, passwordEdit;
	
	MyButton nextButton;
	
	String phone, password;
	
	private ProgressDialog progressDialog;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_back://返回
				finish();
				break;
			case R.id.tv_yincang://隐藏
				// The label shows what a tap will do: while it reads 隐藏 the password is visible,
				// so a tap masks it and flips the label to 显示, and the other branch reverses both.
				if (toggleView.getText().toString().equals("隐藏")) {
					toggleView.setText("显示");
					passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				} else {
					toggleView.setText("隐藏");
					passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}
				break;
			case R.id.btn1://第一步
				// These overwrite the phone passed in the intent extra, so the typed text is what
				// gets sent.
				phone = phoneEdit.getText().toString();
				password = passwordEdit.getText().toString();
				// Checks run in order: empty account, empty password, password format, then email
				// form. Anything that is not an email counts as a phone only when every character
				// is a digit, so 12345 requests a code while 123-45 gets the format toast.
				if (CommonUtils.StrIsNull(phone)) {
					Toast.makeText(activity, "请输入手机号码或邮箱", Toast.LENGTH_LONG).show();
				} else if (CommonUtils.StrIsNull(password)) {
					Toast.makeText(activity, "请输入密码", Toast.LENGTH_LONG).show();
				} else if (!CommonUtils.isPass(password)) {
					Toast.makeText(activity, "密码格式不正确，支持6-16位数字字母下划线", Toast.LENGTH_LONG).show();
				} else if(CommonUtils.isEmail(phone)) {
					// The dialog cannot be cancelled and is closed only in the onEvent handlers,
					// so it stays up until a UserData or CommonErrorData event arrives.
					progressDialog = new ProgressDialog(activity);
					progressDialog.setCancelable(false);
					progressDialog.setMessage("注册中，请稍候...");
					progressDialog.show();
					UserApi userApi = new UserApi();
					userApi.registerWithEmail(phone, password);
				}else {
					if (TextUtils.isDigitsOnly(phone)) {
						UserRequest.GetYzm(activity, phone, "1", true, handler);
					} else {
						Toast.makeText(activity, "手机号码或者Email格式不正确，请重新输入", Toast.LENGTH_SHORT).show();
					}
				}
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist1);
		
		activity = this;

		nextButton = (MyButton) findViewById(R.id.btn1);
		nextButton.setOnClickListener(this);
		
		phone = getIntent().getStringExtra("phone");
		
		findViewById(R.id.tv_back).setOnClickListener(this);
		
		phoneEdit = (MyEditText) findViewById(R.id.et1);
		passwordEdit = (MyEditText) findViewById(R.id.et2);
		
		nextButton = (MyButton) findViewById(R.id.btn1);
		nextButton.setOnClickListener(this);

		toggleView = (MyTextView) findViewById(R.id.tv_yincang);
		toggleView.setOnClickListener(activity);

		findViewById(R.id.tv_xieyi).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(activity, UserAgreementActivity.class));
			}
		});
	}
	
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				if(UserRequest.getMsg(activity, msg)) {
					showToast("重置密码成功");
					finish();
				}
				// falls through
			case 5:
				// When getMsg reports success, the typed phone and password travel to the second
				// step, which then replaces this screen.
				if(UserRequest.getMsg(activity, msg)) {
					Intent intent = new Intent(activity, RegisterSecondStepActivity.class);
					intent.putExtra("phone", phone);
					intent.putExtra("pass", password);
					startActivity(intent);
					finish();
				}
				break;

			default:
				break;
			}
		}
	};


	/**
	 * Only non-empty fields from the reply overwrite the stored UserInfo, so blanks in the reply
	 * keep earlier values.
	 */
	private void saveUserData(UserData data) {
		UserInfo userInfo = new UserInfo(this);
		if(!TextUtils.isEmpty(data.getNickName()))
		{
			userInfo.setNickname(data.getNickName());
		}
		// This check runs after the reply's nickname is copied, so the completion screen opens
		// only when neither the reply nor earlier stored data has a nickname.
		if (TextUtils.isEmpty(userInfo.getNickname())) {
			Intent intent = new Intent(this, CompleteUserInfoActivity.class);
			startActivity(intent);
		}


		if(!TextUtils.isEmpty(data.getId()))
		{
			userInfo.setId(data.getId());
		}
		if(!TextUtils.isEmpty(data.getAvatar()))
		{
			userInfo.setAvatar(data.getAvatar());
		}
		if(!TextUtils.isEmpty(data.getSex()))
		{
			userInfo.setSex(data.getSex());
		}
		if(!TextUtils.isEmpty(data.getSign()))
		{
			userInfo.setSign(data.getSign());
		}
		if(!TextUtils.isEmpty(data.getPhone()))
		{
			userInfo.setPhone(data.getPhone());
		}
		if(!TextUtils.isEmpty(data.getCreateTime()))
		{
			userInfo.setCreate_time(data.getCreateTime());
		}
		if(!TextUtils.isEmpty(data.getDynamicCount()))
		{
			userInfo.setDynamic_count(data.getDynamicCount());
		}
		if(!TextUtils.isEmpty(data.getFriendCount()))
		{
			userInfo.setFriend_count(data.getFriendCount());
		}
		if(!TextUtils.isEmpty(data.getFansCount()))
		{
			userInfo.setFans_count(data.getFansCount());
		}
		if(!TextUtils.isEmpty(data.getAttentionCount()))
		{
			userInfo.setAttention_count(data.getAttentionCount());
		}
		if(!TextUtils.isEmpty(data.getTagsCount()))
		{
			userInfo.setTags_count(data.getTagsCount());
		}
		if(!TextUtils.isEmpty(data.getScore()))
		{
			userInfo.setScore(data.getScore());
		}
		if(!TextUtils.isEmpty(data.getRank()))
		{
			userInfo.setRank(data.getRank());
		}
		if(!TextUtils.isEmpty(data.getRankimg()))
		{
			userInfo.setRankimg(data.getRankimg());
		}
		if(!TextUtils.isEmpty(data.getIdentityUrl()))
		{
			userInfo.setIdentityUrl(data.getIdentityUrl());
		}
		if(!TextUtils.isEmpty(data.getIdentity()))
		{
			userInfo.setIdentity(data.getIdentity());
		}

		if(!TextUtils.isEmpty(data.getIdentityDesc()))
		{
			userInfo.setIdentityDesc(data.getIdentityDesc());
		}

		LoginHelper chatHelper = new LoginHelper(this);
		chatHelper.login();
		// GetUid is posted 100 ms later on a new Handler, after the chat login call has been made.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				HomeRequest2.GetUid(activity, false, new Handler());
			}
		}, 100);

		// The screen finishes whether or not the completion activity was started above.
		finish();
	}

	
	public void onEvent(CommonErrorData event) {
		// Both event handlers dismiss the dialog first, so it closes whether registration
		// succeeded or failed.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		if (event != null) {
			Toast.makeText(activity, event.getError(), Toast.LENGTH_SHORT).show();
		}
	}
	
	public void onEvent(UserData event) {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		if (event != null) {
			LogUtils.debug(event.toString());
			saveUserData(event);
		}
	}
	
	@Override
	protected void onPause() {
		// Hides the soft keyboard before the screen loses focus.
		KeyboardUtils.hideSoftInput(getWindow().getDecorView());
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
		EventBus.getDefault().register(this);
	}
	@Override
	protected void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}
}
