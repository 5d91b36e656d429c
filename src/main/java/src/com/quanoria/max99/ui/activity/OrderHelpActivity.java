/*
 * Shows a help request form for one order, using the "id" and "no" extras, with the order number
 * shown as the title. Submit, close, contact and copy actions are handled by listener classes that
 * receive this activity. Customer-service details are requested through OrderApi.csDetail, and the
 * reply goes to responseHandler.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.OrderApi;

public class OrderHelpActivity extends BaseActivity {

	OrderHelpActivity activity;
	Button submitButton;
	String orderId;
	EditText contentEdit;
	TextView contactView;
	TextView cancelView;
	TextView confirmView;
	TextView titleText;
	Handler responseHandler = new OrderHelpHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_help);

		activity = this;
		findViewById(R.id.button_close).setOnClickListener(new OrderHelpFinishListener(this));
		submitButton = (Button) findViewById(R.id.button_button);
		submitButton.setOnClickListener(new OrderHelpSubmitListener(this));
		contentEdit = (EditText) findViewById(R.id.edittext_content);
		titleText = (TextView) findViewById(R.id.order_no);
		contactView = (TextView) findViewById(R.id.service_qq);
		cancelView = (TextView) findViewById(R.id.offical_qq);
		confirmView = (TextView) findViewById(R.id.offical_email);

		orderId = getIntent().getStringExtra("id");
		// Only the order number is displayed; orderId is kept for the listeners that receive this
		// activity.
		titleText.setText(getIntent().getStringExtra("no"));
		contactView.setOnClickListener(new OrderHelpContactListener(this));
		confirmView.setOnClickListener(new OrderHelpCopyEmailListener(this));
		cancelView.setOnClickListener(new OrderHelpCopyQqListener(this));
		OrderApi.csDetail(activity, true, responseHandler);
	}
}
