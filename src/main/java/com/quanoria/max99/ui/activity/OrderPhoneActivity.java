/*
 * Takes a phone number, prefilled from the "phone" extra, checks it and requests a verification
 * code. When the request succeeds, it opens OrderYzmActivity with this screen's extras plus the
 * phone number. When that screen returns RESULT_OK for request 1, this screen closes as well.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.ui.widget.MyEditText;
import com.quanoria.max99.util.CommonUtils;

/***
 * 下单
 *
 */
@SuppressLint("NewApi")
public class OrderPhoneActivity extends BaseActivity implements View.OnClickListener{
	MyEditText phoneEdit;
	Button submitButton;
	OrderPhoneActivity activity;
	
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_order_phone);
		activity=this;
		
		findViewById(R.id.img_back).setOnClickListener(this);
		phoneEdit=(MyEditText)findViewById(R.id.et);
		submitButton=(Button)findViewById(R.id.btn);
		submitButton.setOnClickListener(this);
		
		phoneEdit.setText(getIntent().getStringExtra("phone"));
	}
	
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// -1 is Activity.RESULT_OK and 1 is the request code used when the code screen is started
		// in the handler.
		if(arg0==1&&arg1==-1){//OrderYzmActivity
			finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn:
			sendVerificationCode();
			break;
		case R.id.img_back:
			finish();
			break;
		default:
			break;
		}
		
	}
	
	private void sendVerificationCode(){
		String phone=phoneEdit.getText().toString();
		// An empty number is rejected first and then a badly formatted one, so only a valid number
		// reaches UserRequest.GetYzm.
		if(CommonUtils.StrIsNull(phone)){
			showToast("请输入手机号~");
		}else if(!CommonUtils.isMobileNO(phone)){
			showToast("请输入正确的手机号~");
		}else{
			UserRequest.GetYzm(activity,phone,"4",true,handler);
		}
	}
	
	/**
	 * what 5 carries the code-request reply; UserRequest.getMsg decides whether the request
	 * succeeded.
	 */
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 5:
					if(UserRequest.getMsg(activity,msg)){
						Intent intent=new Intent(activity,OrderYzmActivity.class);
						// Forwards the extras that started this screen, so the next screen
						// receives them along with the phone number.
						intent.putExtras(getIntent().getExtras());
						intent.putExtra("phone", phoneEdit.getText().toString());
						startActivityForResult(intent, 1);
					}
					break;
				default:
					break;
			}
		};
	};
	
}
