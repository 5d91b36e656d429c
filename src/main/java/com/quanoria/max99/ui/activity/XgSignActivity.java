/*
 * Edits a signature that is prefilled from the "str" extra. Save returns the non-empty text under
 * "str" with RESULT_OK, and back finishes without a result.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.widget.MyEditText;
import com.quanoria.max99.util.CommonUtils;

/**
 * 更改签名
 */
@SuppressLint("NewApi")
public class XgSignActivity extends BaseActivity implements View.OnClickListener{
	XgSignActivity self;
	MyEditText signEdit;
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_back:
			finish();
			break;
		case R.id.tv_save:
			// An empty signature, as judged by CommonUtils.StrIsNull, shows a toast and keeps the
			// screen open.
			if(CommonUtils.StrIsNull(signEdit.getText().toString())){
				Toast.makeText(self, "请输入签名", Toast.LENGTH_LONG).show();
			}else{
				Intent i = new Intent();
				i.putExtra("str", signEdit.getText().toString());
				this.setResult(RESULT_OK, i);
				this.finish();
			}
			break;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xgsign);
		self = this;
		this.findViewById(R.id.tv_back).setOnClickListener(this);
		this.findViewById(R.id.tv_save).setOnClickListener(this);	
		signEdit = (MyEditText) findViewById(R.id.et);
		signEdit.setText(this.getIntent().getStringExtra("str"));
	}


}
