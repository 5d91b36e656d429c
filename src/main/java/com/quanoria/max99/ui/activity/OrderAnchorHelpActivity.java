/*
 * Shows customer service contacts and lets the user send feedback of a chosen type. onCreate wires
 * the controls and requests the contact details once. The handler fills the phone, email and QQ
 * labels from that reply (what 2) and closes the screen after a successful submission (what 1).
 * Tapping the phone opens the dialer, and tapping email or QQ copies its text to the clipboard.
 */
package com.quanoria.max99.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.OrderRequests;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderAnchorHelpActivity extends BaseActivity {
	OrderAnchorHelpActivity activity;
	Button submitButton;
	EditText contentEdit;
	TextView phoneText, typeText, qqText, emailText;
	/**
	 * Parallel arrays: the picker shows typeNames and the same index selects the code in
	 * typeValues, so both must keep the same order and length.
	 */
	String[] typeNames = { "余额兑换", "订单问题", "资料修改", "投诉建议", "其他" };
	String[] typeValues = { "1", "2", "3", "4", "5" };
	/**
	 * Starts as the first type, matching the label set in onCreate.
	 */
	String feedbackType = "1";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_auther_help);
		activity = this;

		findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		submitButton = (Button) findViewById(R.id.btn);
		// The listener reads contentEdit only when clicked, by which time onCreate has assigned it
		// below.
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only an empty string is rejected; text made of spaces alone is still sent.
				if (contentEdit.getText().toString().equals("")) {
					showToast("请输入内容");
				} else {
					OrderRequests.addUserFeedback(activity, feedbackType, contentEdit.getText().toString(), true, handler);
				}
			}
		});
		contentEdit = (EditText) findViewById(R.id.et);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		typeText = (TextView) findViewById(R.id.tv_type);
		qqText = (TextView) findViewById(R.id.tv_qq);
		emailText = (TextView) findViewById(R.id.tv_email);

		typeText.setText(typeNames[0]);

		phoneText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// ACTION_DIAL only fills in the dialer, so the user still confirms the call; the
				// number is whatever the label shows, including the layout's own text if the reply
				// lacked cs_hot_line.
				Intent dialIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + OrderAnchorHelpActivity.this.phoneText.getText().toString()));
				startActivity(dialIntent);

			}
		});
		findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(activity).setTitle("选择类型").setItems(typeNames, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						typeText.setText(typeNames[which]);
						feedbackType = typeValues[which];
					}
				}).show();

			}
		});
		emailText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ClipboardManager c = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				c.setText(emailText.getText().toString());
				showToast("已复制邮箱");
			}
		});
		qqText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ClipboardManager c = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				c.setText(qqText.getText().toString());
				showToast("已复制QQ");
			}
		});
		// The reply arrives in handler case 2.
		OrderRequests.csDetail(activity, true, handler);
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 提交意见
				// OrderRequests.getMsg decides success; otherwise the screen stays open with the
				// typed text kept.
				if (OrderRequests.getMsg(activity, msg)) {
					showToast("提交成功");
					finish();
				}
				break;
			case 2:// 客服信息
				if (msg.obj != null) {
					try {
						JSONObject obj = new JSONObject((String) msg.obj);
						JSONObject res = obj.getJSONObject("res");
						// Each field is set only if present, so missing ones keep the layout's
						// text.
						if (!res.isNull("cs_hot_line")) {
							phoneText.setText(res.getString("cs_hot_line"));
						}
						if (!res.isNull("cs_email")) {
							emailText.setText(res.getString("cs_email"));
						}
						if (!res.isNull("cs_qq")) {
							qqText.setText(res.getString("cs_qq"));
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				break;
			default:
				break;
			}
		}
	};
}
