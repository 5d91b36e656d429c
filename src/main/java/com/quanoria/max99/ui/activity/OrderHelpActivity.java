/*
 * Shows an order's number and the customer-service phone, QQ and email, and sends a complaint
 * about the order. onCreate binds the views, reads the order id and number from the starting
 * intent, and asks OrderRequests.csDetail for the contact details. The details reply and the
 * complaint reply both come back to messageHandler and are told apart by msg.what. Tapping the
 * phone opens the dialer, and tapping the email or QQ copies it to the clipboard.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.OrderRequests;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单帮助
 */
public class OrderHelpActivity extends BaseActivity {

    OrderHelpActivity activity;
    TextView numberText;
    TextView phoneText;
    TextView qqText;
    TextView emailText;
    EditText feedbackEdit;
    Button confirmButton;
    String orderId;

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, here the main
     * thread, so its cases may touch views. Code 2 expects a JSON string whose res object holds
     * the contact fields.
     */
    Handler messageHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 2:
                    if (msg.obj != null) {
                        try {
                            // Only keys that are present and non-null replace the text, so a
                            // missing key leaves what the layout shows. A malformed body or a
                            // missing res object is logged and ignored.
                            JSONObject jsonObject = new JSONObject((String) msg.obj).getJSONObject("res");
                            if (!jsonObject.isNull("cs_hot_line")) {
                                phoneText.setText(jsonObject.getString("cs_hot_line"));
                            }
                            if (!jsonObject.isNull("cs_email")) {
                                emailText.setText(jsonObject.getString("cs_email"));
                            }
                            if (!jsonObject.isNull("cs_qq")) {
                                qqText.setText(jsonObject.getString("cs_qq"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1:
                    // A true result from getMsg counts as a successful submission, and the screen
                    // then closes.
                    if (OrderRequests.getMsg(activity, msg)) {
                        showToast("提交成功");
                        finish();
                    }
                    break;
            }
        };
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_help);
        activity = this;

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });

        confirmButton = (Button) findViewById(R.id.btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Whitespace-only input is rejected, but the untrimmed text is what gets sent.
                if (feedbackEdit.getText().toString().trim().equals("")) {
                    showToast("请输入反馈内容");
                } else {
                    // feedbackEdit is assigned further down in onCreate, before any click can
                    // reach this listener.
                    OrderRequests.addOrderComplain(activity, orderId, feedbackEdit.getText().toString(), true,
                            messageHandler);
                }
            }

        });

        feedbackEdit = (EditText) findViewById(R.id.et);
        numberText = (TextView) findViewById(R.id.tv_number);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        qqText = (TextView) findViewById(R.id.tv_qq);
        emailText = (TextView) findViewById(R.id.tv_email);

        // OrderInfoActivity fills both extras from the order's id and order number.
        orderId = getIntent().getStringExtra("id");
        numberText.setText(getIntent().getStringExtra("no"));

        phoneText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 用intent启动拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneText.getText().toString()));
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call. Before csDetail replies, the number is whatever the layout
                // shows.
                startActivity(intent);
            }
        });

        emailText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                clip.setText(emailText.getText().toString()); // 复制

                showToast("已复制邮箱");
            }
        });

        qqText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                clip.setText(qqText.getText().toString());

                showToast("已复制QQ");
            }
        });

        // This request is sent last, so every view its reply writes to is already bound.
        OrderRequests.csDetail(activity, true, messageHandler);

    }

}
