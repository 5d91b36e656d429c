/*
 * Collects a star rating and text for one order and submits them with
 * OrderRequests.addOrderComment; on a successful reply it returns RESULT_OK to its caller and
 * closes.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.OrderRequests;

public class OrderCommentActivity extends BaseActivity {
	EditText contentEdit;
	Button submitButton;
	OrderCommentActivity activity;
	String orderId;
	RatingBar ratingBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_comment);
		activity = this;
		findViewById(R.id.img_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		submitButton = (Button) findViewById(R.id.btn);
		ratingBar = (RatingBar) findViewById(R.id.rb);
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Both a rating and non-blank text are required; the rating is sent as float text,
				// e.g. 4 stars becomes "4.0", and the text is sent untrimmed.
				if (ratingBar.getRating() == 0) {
					showToast("请选择评分");
				} else if (contentEdit.getText().toString().trim()
						.equals(""))
					showToast("请输入评价内容");
				else
					OrderRequests.addOrderComment(activity, orderId, ratingBar
							.getRating() + "", contentEdit.getText().toString(),
							true, handler);
			}
		});
		// Assigned after the click listener is set, which works because clicks can only arrive
		// after onCreate returns.
		contentEdit = (EditText) findViewById(R.id.et);
		orderId = getIntent().getStringExtra("id");
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// When getMsg is false the screen stays open so the user can submit again.
				if (OrderRequests.getMsg(activity, msg)) {
					showToast("提交成功");
					setResult(RESULT_OK);
					finish();
				}
				break;
			default:
				break;
			}
		}
	};
}
