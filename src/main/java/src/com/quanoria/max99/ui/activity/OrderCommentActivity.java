/*
 * Shows a form for rating and reviewing one order, reading the order id from the "id" extra.
 * Closing and submitting are handled by listener classes that receive this activity, and replies
 * go to an OrderCommentHandler.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.quanoria.max99.R;

public class OrderCommentActivity extends BaseActivity {

	OrderCommentActivity activity;
	Button submitButton;
	/**
	 * Null if the launching intent has no "id" extra.
	 */
	String orderId;
	EditText contentEdit;
	RatingBar ratingBar;

	Handler responseHandler = new OrderCommentHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_comment);
		activity = this;
		findViewById(R.id.button_close).setOnClickListener(new OrderCommentCloseListener(this));
		submitButton = (Button) findViewById(R.id.button_button);
		ratingBar = (RatingBar) findViewById(R.id.star_rating_bar);
		submitButton.setOnClickListener(new OrderCommentSubmitListener(this));
		contentEdit = (EditText) findViewById(R.id.edittext_content);
		orderId = getIntent().getStringExtra("id");
	}
}
