/*
 * First step of an application form. It collects real name, ID card number, sex and a city picked
 * in CityActivity, and checks them together with the bound phone. It then hands everything except
 * the phone to ShsqSecondActivity in a Bundle. All control clicks are handled in onClick, and
 * onRestart refreshes the phone text from UserInfo.
 */
package com.quanoria.max99.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.IdCardUtil;

import java.text.ParseException;

public class ShsqActivity extends BaseActivity implements View.OnClickListener{
	
	ShsqActivity activity;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shsq);
		activity= this;
		userInfo  = new UserInfo(activity);
		
		cityText  = (TextView) findViewById(R.id.tv_city);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		nameEdit  = (EditText) findViewById(R.id.et_name);
		cardEdit  = (EditText) findViewById(R.id.et_card);
		findViewById(R.id.img_left).setOnClickListener(activity);
		findViewById(R.id.btn_next).setOnClickListener(activity);
		findViewById(R.id.rb_man).setOnClickListener(activity);
		findViewById(R.id.rb_woman).setOnClickListener(activity);
		findViewById(R.id.ll_phone).setOnClickListener(activity);
		findViewById(R.id.ll_city).setOnClickListener(activity);
		
		phoneText.setText(userInfo.getPhone());
		
		
	}
	
	TextView cityText;
	TextView phoneText;
	/**
	 * City and province start with preset codes, so the Bundle is complete even if the picker is
	 * never used; a picker result overwrites all three.
	 */
	String cityName = "上海市";
	String provinceCode = "861";
	String phone = "";
	String cityId = "861";
	/**
	 * Sex is "1" unless the woman button was the last one clicked, which sets "2".
	 */
	String sex = "1";
	EditText nameEdit;
	EditText cardEdit;
	String name = "";
	String cardNumber = "";
	
	private void handleBackPress() {
		name = nameEdit.getText().toString().trim();
		if (CommonUtils.StrIsNull(name)) {
			showToast("请输入您的真实姓名");
			return;
		}
		cardNumber = cardEdit.getText().toString().trim();
		
		try {
			// IDCardValidate returns an empty string for a valid number and an error message
			// otherwise. The message is shown as is, and a ParseException gets a generic prompt
			// instead.
			if (!IdCardUtil.IDCardValidate(cardNumber).equals("")) {
				showToast(IdCardUtil.IDCardValidate(cardNumber));
				return;
			}
		} catch (ParseException e) {
			showToast("请输入您的身份证号码");
			e.printStackTrace();
			return;
		}
		
		// The phone is checked from the displayed text, not from the phone field.
		if (CommonUtils.StrIsNull(phoneText.getText().toString())) {
			showToast("请先验证您的手机号码");
			return;
		}
		
		//下一页
		Bundle b = new Bundle();
		b.putString("name", name);
		b.putString("cityname", cityName);
		b.putString("cityid", cityId);
		b.putString("province", provinceCode);
		b.putString("sex", sex);
		b.putString("card", cardNumber);
		
		startActivity(new Intent(activity,ShsqSecondActivity.class).putExtras(b));
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 10 matches the CityActivity launch in onClick; a cancelled pick keeps the
		// previous city.
		if (requestCode == 10) {
			if (resultCode == Activity.RESULT_OK) {
				cityId = data.getStringExtra("id");
				cityName= data.getStringExtra("name");
				provinceCode = data.getStringExtra("province");
				cityText.setText(cityName);
			} 
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.img_left:
			finish();
			break;
		case R.id.rb_man:
			sex = "1";
			break;
		case R.id.rb_woman:
			sex = "2";
			break;
		case R.id.ll_city:
			startActivityForResult(new Intent(activity,CityActivity.class), 10);
			break;
		case R.id.btn_next:
			handleBackPress();
			break;
		case R.id.ll_phone:
			// A phone already stored in UserInfo cannot be bound again, so the phone screen opens
			// only when none is stored.
			if (!CommonUtils.StrIsNull(userInfo.getPhone())) {
				showToast("您的账户已经绑定过手机~");
			} else {
				Intent intent = new Intent(activity,ShopPhoneActivity.class);
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}
	
	UserInfo userInfo;
	
	

	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-reading on every restart shows whatever phone UserInfo holds after returning from
		// another screen.
		phoneText.setText(userInfo.getPhone());
	}
	
	
}
