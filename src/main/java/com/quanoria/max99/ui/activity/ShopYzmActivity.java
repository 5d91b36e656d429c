/*
 * Takes the SMS code sent to the phone from the "phone" extra and submits the code with that phone
 * to OrderRequests.savePhoneByUid. On success it stores the phone in UserInfo and returns
 * RESULT_OK. The resend button starts locked behind a 60-second SmsCountDownTimer and, once
 * unlocked, asks for a new code. A successful resend locks it again and restarts the timer. Both
 * server replies come back through the one handler and are told apart by msg.what.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.OrderRequests;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.MyButton;
import com.quanoria.max99.ui.widget.MyEditText;
import com.quanoria.max99.ui.widget.MyTextView;
import com.quanoria.max99.util.CommonUtils;

@SuppressLint("NewApi")
public class ShopYzmActivity extends BaseActivity implements View.OnClickListener {
    ShopYzmActivity activity;
    MyButton verifyButton, resendButton;
    MyTextView infoView;
    MyEditText codeInput;
    String phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_yzm);
        activity = this;
        verifyButton = (MyButton)findViewById(R.id.btn1);
        verifyButton.setOnClickListener(this);
        phone = getIntent().getStringExtra("phone");

        findViewById(R.id.img_back).setOnClickListener(this);
        codeInput = (MyEditText)findViewById(R.id.et1);
        verifyButton = (MyButton)findViewById(R.id.btn1);
        verifyButton.setOnClickListener(this);
        resendButton = (MyButton)findViewById(R.id.btn2);
        resendButton.setOnClickListener(this);
        infoView = (MyTextView)findViewById(R.id.tv_info);
        infoView.setText("你的手机" + phone + "\n会收到一条含有4位数字验证码短信");

        // The timer runs 60000 ms in 1000 ms steps. The resend button stays gray and unclickable
        // until onFinish unlocks it.
        countDownTimer = new SmsCountDownTimer(60000,1000);
        resendButton.setBackgroundResource(R.drawable.btn_gray);
        resendButton.setClickable(false);
        countDownTimer.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn1:
                // Only an empty code is refused here; its length and digits are not checked before
                // it is sent.
                if (CommonUtils.StrIsNull(codeInput.getText().toString())) {
                    Toast.makeText(activity, "请输入验证码", Toast.LENGTH_LONG).show();
                    return;
                }
                OrderRequests.savePhoneByUid(activity,phone,codeInput.getText().toString(),true,handler);
                break;
            case R.id.btn2:
                // This case can only be reached after the countdown ends, because the button is
                // unclickable while the timer runs. It stays clickable until a resend reply
                // succeeds.
                UserRequest.GetYzm(activity,phone,"6",true,handler);
                break;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // On success the bound phone is stored in UserInfo and RESULT_OK is returned,
                    // which makes ShopPhoneActivity finish as well.
                    if(OrderRequests.getMsg(activity, msg)){
                        UserInfo user = new UserInfo(activity);
                        user.setPhone(phone);
                        showToast("绑定手机号码成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                    break;
                case 5:
                    if(UserRequest.getMsg(activity, msg)){
                        showToast("获取验证码成功");
                        // A successful resend locks the button again and restarts the same timer
                        // for another 60 seconds.
                        resendButton.setBackgroundResource(R.drawable.btn_gray);
                        resendButton.setClickable(false);
                        countDownTimer.start();
                    }
                    break;
            }
        }
    };

    SmsCountDownTimer countDownTimer;

    /**
     * Counts down the resend lock: it rewrites the button label on each tick and unlocks the
     * button when the time runs out.
     */
    class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture,countDownInterval);
        }

        @Override
        public void onFinish() {
            resendButton.setBackgroundResource(R.drawable.btn_green);
            resendButton.setClickable(true);
            resendButton.setText("重新发送验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left come from integer division; for example, 59400 ms shows 59.
            resendButton.setText("重新发送验证码(" + millisUntilFinished / 1000 + ")秒");
        }
    }


}
