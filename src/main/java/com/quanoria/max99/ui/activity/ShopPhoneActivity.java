/*
 * Collects a phone number, checks it, and asks the server for a verification code through
 * UserRequest.GetYzm with the argument "6". When that request succeeds, it opens ShopYzmActivity
 * with the number. When ShopYzmActivity returns RESULT_OK this screen also finishes, so a
 * completed binding closes both screens. The input starts with the "phone" extra from the
 * launching intent.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.ui.widget.MyEditText;
import com.quanoria.max99.util.CommonUtils;

public class ShopPhoneActivity extends BaseActivity implements View.OnClickListener {
    ShopPhoneActivity activity;
    MyEditText phoneInput;
    Button sendButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_phone);
        activity = this;

        findViewById(R.id.img_back).setOnClickListener(this);
        phoneInput = (MyEditText)findViewById(R.id.et);
        sendButton = (Button)findViewById(R.id.btn);
        sendButton.setOnClickListener(this);

        phoneInput.setText(getIntent().getStringExtra("phone"));

    }

    /**
     * Called by the send button. An empty number, or one that CommonUtils.isMobileNO rejects,
     * shows a toast and stops. Otherwise the code request goes out, and the handler takes what 5
     * as its reply.
     */
    private void handleBackPress() {

        String phone = phoneInput.getText().toString();
        if (CommonUtils.StrIsNull(phone)) {
            showToast("请输入手机号~");
            return;
        }

        if (!CommonUtils.isMobileNO(phone)) {
            showToast("请输入正确的手机号~");
            return;
        }
        UserRequest.GetYzm(activity,phone,"6",true,handler);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5:
                    if(UserRequest.getMsg(activity, msg)){
                        // The number is read from the field again here rather than reusing the
                        // checked value, so any edit made while the request was pending is what
                        // gets passed on.
                        Intent intent = new Intent(activity,ShopYzmActivity.class);
                        intent.putExtra("phone",phoneInput.getText().toString());
                        startActivityForResult(intent,1);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the only one this screen starts, and only a RESULT_OK return closes
        // it.
        if(requestCode==1&&resultCode==RESULT_OK){
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.btn:
                handleBackPress();
                break;
        }
    }
}
