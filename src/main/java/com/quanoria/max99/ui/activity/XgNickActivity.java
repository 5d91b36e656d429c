/*
 * Edits a single text value that is prefilled from the "str" extra and returns it under "str" with
 * RESULT_OK. A "type" extra of "7" or "8" switches the screen to numeric entry of an online or
 * offline amount, changes the labels, and rejects amounts below 10. Back finishes without setting
 * a result.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.util.CommonUtils;

/**
 * 更改昵称
 */
@SuppressLint("NewApi")
public class XgNickActivity extends BaseActivity implements View.OnClickListener{
	XgNickActivity self;
	EditText nickEdit;
	TextView infoView;
	TextView infoView2;
	TextView titleView;
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_back:
			finish();
			break;
		case R.id.tv_save:
			// Empty input, as judged by CommonUtils.StrIsNull, shows a toast and keeps the screen
			// open.
			if(CommonUtils.StrIsNull(nickEdit.getText().toString())){
				Toast.makeText(self, "请输入", Toast.LENGTH_LONG).show();
			}else{
				if(getIntent().hasExtra("type")&&(getIntent().getStringExtra("type").equals("7")||getIntent().getStringExtra("type").equals("8"))){
					// Values from 0 to 9 are rejected and 10 or more are returned; the number
					// keyboard set in onCreate limits entry to digits.
					if(Integer.valueOf(nickEdit.getText().toString()) < 10){
						Toast.makeText(self, "价格必须大于10", Toast.LENGTH_LONG).show();
					}else{
						Intent i = new Intent();
						i.putExtra("str", nickEdit.getText().toString());
						this.setResult(RESULT_OK, i);
						this.finish();
					}
				}else{
					Intent i = new Intent();
					i.putExtra("str", nickEdit.getText().toString());
					this.setResult(RESULT_OK, i);
					this.finish();
				}
			}
			break;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xgnick);
		self = this;
		this.findViewById(R.id.tv_back).setOnClickListener(this);
		this.findViewById(R.id.tv_save).setOnClickListener(this);	
		nickEdit = (EditText) findViewById(R.id.et);
		// The current value is prefilled so that saving without changes returns it unchanged.
		nickEdit.setText(this.getIntent().getStringExtra("str"));
		
		// The label views are looked up only here. A type other than "7" or "8" keeps the default
		// text entry and labels and is returned without the amount check.
		if(this.getIntent().hasExtra("type")){
			
			infoView = (TextView) findViewById(R.id.tv_info);
			infoView2 = (TextView) findViewById(R.id.tv_info1);
			titleView = (TextView) findViewById(R.id.tv_title);
			if(getIntent().getStringExtra("type").equals("7")){
				nickEdit.setInputType(InputType.TYPE_CLASS_NUMBER); 
				nickEdit.setHint("请输入金额");
				titleView.setText("设置线上金额");	
				infoView.setText("金额");
				infoView2.setText("请输入金额");
			}else if(getIntent().getStringExtra("type").equals("8")){
				nickEdit.setInputType(InputType.TYPE_CLASS_NUMBER); 
				nickEdit.setHint("请输入金额");
				titleView.setText("设置线下金额");	
				infoView.setText("金额");
				infoView2.setText("请输入金额");
			}
			
		}
		
	}


}
