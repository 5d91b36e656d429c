/*
 * Takes a refusal reason and sends it with OrderRequests.realityOrder for the order named by the
 * "id" extra. When the reply reports success, the handler shows a toast and closes the screen.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.OrderRequests;
import com.quanoria.max99.util.CommonUtils;

public class OrderRefuseActivity extends BaseActivity implements View.OnClickListener {
	OrderRefuseActivity activity;
	EditText reasonEdit;
	Button submitButton,cancelButton;
	String orderId;

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_order_refuse);
		activity = this;
		findViewById(R.id.img_back).setOnClickListener(this);

		findViewById(R.id.tv_cancle).setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.btn);
		submitButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.btn1);
		cancelButton.setOnClickListener(this);
		reasonEdit = (EditText) findViewById(R.id.et);

		orderId = getIntent().getStringExtra("id");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.btn:

			// Blankness is tested on the trimmed text but the untrimmed text is sent, so "  " is
			// rejected while " busy " is sent with its spaces.
			if (CommonUtils.StrIsNull(reasonEdit.getText().toString().trim())) {
				showToast("请输入拒绝理由");
			} else {
				OrderRequests.realityOrder(activity, orderId, reasonEdit.getText().toString(), true, handler);
			}

			break;
		case R.id.btn1:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * what 1 carries the refusal reply; on failure the screen stays open so the user can try
	 * again.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (OrderRequests.getMsg(activity, msg)) {
					showToast("订单拒绝成功");
					finish();
				}
				break;
			default:
				break;
			}
		};
	};
}
