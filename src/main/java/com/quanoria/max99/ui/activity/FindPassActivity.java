/*
 * Starts password recovery from an email address or a phone number. The button runs checkAccount.
 * Empty or malformed input shows a toast. An email opens a popup where the address can be edited
 * and sent with UserRequest.findpass. A phone number asks for a verification code with
 * UserRequest.GetYzm and type "2". Replies come back through handler and are acted on only when
 * UserRequest.getMsg returns true. Message 2 shows a one-button dialog that closes this screen.
 * Message 5 opens CzmmActivity with the phone number.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.ui.widget.MyButton;
import com.quanoria.max99.ui.widget.MyEditText;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.KeyboardUtils;
import com.quanoria.max99.util.OnFinishClickListener;

@SuppressLint("NewApi")
public class FindPassActivity extends BaseActivity implements View.OnClickListener {
	MyEditText accountEdit;
	MyButton nextButton;
	/**
	 * Set to this in onCreate. It serves as the context inside the handler and the popup
	 * listeners.
	 */
	FindPassActivity activity;
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				if (UserRequest.getMsg(activity, msg)) {
					// The dialog text is built from accountEdit as it reads when the message
					// arrives. Pressing the button finishes the activity.
					CommonUtils.createOneButtonDialog(activity, "邮件发送成功", "找回密码邮件已经发送至\n"+accountEdit.getText().toString()+"\n请前往邮件查看并修改密码", "确定", new OnFinishClickListener() {
						@Override
						public void onFinishClick() {
							finish();
						}
					});
				}
				break;
			case 5:
				if (UserRequest.getMsg(activity, msg)) {
					Intent intent = new Intent(activity, CzmmActivity.class);
					// Passes the typed phone number to the reset screen under the key "phone".
					intent.putExtra("phone", accountEdit.getText().toString());
					startActivity(intent);
					finish();
				}
				break;
			default:
				break;
			}
		}
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.btn:
			checkAccount();
			break;
		default:
			break;
		}
	}
	private void checkAccount() {
			String account=accountEdit.getText().toString();
			if (CommonUtils.StrIsNull(account)){
				showToast("请输入邮箱或者手机号~");
			}else{
					// The email test comes first, so input that passes both checks takes the email
					// popup path.
					if (CommonUtils.isEmail(account)||CommonUtils.isMobileNO(account)){
						// 找回密码 重置密码
						if (CommonUtils.isEmail(account)) {
							// The soft keyboard is hidden before the popup covers the screen.
							hiddeKey(accountEdit);
							showpop();
						}else{
							UserRequest.GetYzm(activity, account, "2", true, handler);
						}
					}else{
						showToast("请输入正确的邮箱或手机号~");
		}
	}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpass);
		activity = this;
		findViewById(R.id.tv_back).setOnClickListener(this);
		accountEdit = (MyEditText)findViewById(R.id.et);
		nextButton = (MyButton)findViewById(R.id.btn);
		nextButton.setOnClickListener(this);
		// Prefills the account field from a "phone" extra if the caller sent one.
		accountEdit.setText(getIntent().getStringExtra("phone"));
	}
	@Override
	protected void onPause() {
		// Hides the soft keyboard whenever this screen is paused.
		KeyboardUtils.hideSoftInput(getWindow().getDecorView());
		super.onPause();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void showpop() {
		View view = LayoutInflater.from(this).inflate(R.layout.pop_findpass,
				null);
		final PopupWindow pop = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
		// A non-null background is set along with outside-touchable so that touches outside the
		// content can dismiss the popup.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		final EditText et1 = (EditText) view.findViewById(R.id.et_email);
		et1.setText(accountEdit.getText().toString());
		// The popup's email field starts as a copy of the account text, with the cursor at its
		// end.
		et1.setSelection(accountEdit.getText().length());
		view.findViewById(R.id.tv_cancle).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						pop.dismiss();
					}
				});
		view.findViewById(R.id.tv_regist).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Only emptiness is checked here. The format check in checkAccount applied
						// to the text before the user could edit it in the popup.
						if (CommonUtils.StrIsNull(et1.getText().toString())) {
							showToast("请输入邮箱");
						} else {
							UserRequest.findpass(activity, et1.getText().toString(),
									true, handler);
							pop.dismiss();
						}
					}
				});

		// The popup is full-screen and anchored to its own content view.
		pop.showAsDropDown(view);

	}
}
