/*
 * Shows a support feedback form. typeTemp holds the labels and types holds the request codes,
 * paired by index, and selectedType starts at "1" to match the default label typeTemp[0]. Each
 * view action is handled by a listener class that receives this activity. On creation it requests
 * customer-service details through OrderApi.csDetail, and the reply goes to responseHandler.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.OrderApi;

public class OrderAnchorHelpActivity extends BaseActivity {

	OrderAnchorHelpActivity activity;
	Button submitButton;
	String selectedType = "1";
	/**
	 * Parallel to types: label i corresponds to code types[i], so both arrays must keep the same
	 * length and order.
	 */
	String[] typeTemp = { "金币兑换", "订单问题", "资料修改", "投诉建议", "其他" };
	String[] types = { "1", "2", "3", "4", "5" };
	EditText contentEdit;
	TextView typeText;
	TextView typeSelector;
	TextView questionText;
	TextView submitText;
	Handler responseHandler = new OrderAnchorHelpHandler(this);

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_anchor_help);

		activity = this;
		findViewById(R.id.button_close).setOnClickListener(new HelpCloseListener(this));
		submitButton = (Button) findViewById(R.id.button_button);
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));
		contentEdit = (EditText) findViewById(R.id.edittext_content);
		typeSelector = (TextView) findViewById(R.id.service_qq);
		typeText = (TextView) findViewById(R.id.service_type);
		questionText = (TextView) findViewById(R.id.offical_qq);
		submitText = (TextView) findViewById(R.id.offical_email);
		
		
		// Index 0 is shown because selectedType's initial "1" is types[0].
		typeText.setText(typeTemp[0]); // 默认类型
		typeSelector.setOnClickListener(new TypeSelectorClickListener(this));
		findViewById(R.id.linearlayout_type).setOnClickListener(new FeedbackTypeDialogListener(this));
		submitText.setOnClickListener(new CopyEmailListener(this));
		questionText.setOnClickListener(new CopyQqListener(this));
		OrderApi.csDetail(activity, true, responseHandler);
	}

}
