/*
 * Resets a password with an SMS code for the phone number passed in the intent. The screen treats
 * a code as already sent, so it disables the resend button and starts a 60 second countdown at
 * once. The buttons send either the code and new password, or a new code request, through
 * UserRequest, whose replies come back to the handler. A successful code request restarts the
 * countdown, and a successful reset closes the screen.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.KeyboardUtils;

@SuppressLint("NewApi")
public class CzmmActivity extends BaseActivity implements View.OnClickListener {
    CzmmActivity activity;
    String phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_czmm);
        activity = this;
        phone = getIntent().getStringExtra("phone");
        findViewById(R.id.tv_back).setOnClickListener(this);
        etCode = (EditText) findViewById(R.id.et1);
        etPassword = (EditText) findViewById(R.id.et2);
        btnSubmit = (Button) findViewById(R.id.btn1);
        btnSubmit.setOnClickListener(this);
        btnSendCode = (Button) findViewById(R.id.btn2);
        btnSendCode.setOnClickListener(this);
        tvToggle = (TextView) findViewById(R.id.tv_yincang);
        tvToggle.setOnClickListener(activity);
        tvInfo = (TextView) findViewById(R.id.tv_info);
        // phone is shown as passed; if the extra is missing, string concatenation prints it as
        // null.
        tvInfo.setText("你的手机" + phone + "会收到一条含有4位数字验证码短信");
        // 60000 ms in steps of 1000 ms gives the 60 second resend delay, and the button stays
        // unclickable until onFinish.
        countDownTimer = new CodeCountDownTimer(60000, 1000);
        btnSendCode.setBackgroundResource(R.drawable.bg_red_dark_button);
        btnSendCode.setClickable(false);
        countDownTimer.start();
    }

    TextView tvToggle;
    EditText etCode;
    EditText etPassword;
    Button btnSubmit;
    Button btnSendCode;
    TextView tvInfo;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // The label doubles as state. While it reads "隐藏" the password is visible, so a tap
            // masks it and changes the label to "显示"; otherwise the reverse happens.
            case R.id.tv_yincang:
                if (tvToggle.getText().toString().equals("隐藏")) {
                    tvToggle.setText("显示");
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    tvToggle.setText("隐藏");
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.btn1:
                // Both fields must pass the CommonUtils.StrIsNull check before the request is
                // sent; returning early leaves the screen unchanged.
                if (CommonUtils.StrIsNull(etCode.getText().toString())) {
                    Toast.makeText(activity, "请输入验证码", Toast.LENGTH_LONG).show();
                    return;
                }
                if (CommonUtils.StrIsNull(etPassword.getText().toString())) {
                    Toast.makeText(activity, "请输入密码", Toast.LENGTH_LONG).show();
                    return;
                }
                UserRequest.findpassphone(activity, phone, etCode.getText().toString(), etPassword.getText().toString(), true, handler);
                break;
            case R.id.btn2:
                // This is reachable only after a countdown finishes, because the button is
                // unclickable until then.
                UserRequest.GetYzm(activity, phone, "2", true, handler);
                break;
        }
    }



    CodeCountDownTimer countDownTimer;
    /**
     * 重新发送短信倒计时
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            // 总时长,计时的时间间隔
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btnSendCode.setBackgroundResource(R.drawable.bg_red_dark_button);
            btnSendCode.setClickable(true);
            btnSendCode.setText("重新发送验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, so 59600 ms left shows as 59 seconds.
            btnSendCode.setText("重新发送验证码(" + millisUntilFinished
                    / 1000 + ")秒");
        }
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5://发送验证
                    // The countdown restarts only when getMsg reports success, so after a failed
                    // request the button stays clickable.
                    if (UserRequest.getMsg(activity, msg)) {
                        showToast("获取验证码成功");
                        btnSendCode.setBackgroundResource(R.drawable.bg_red_dark_button);
                        btnSendCode.setClickable(false);
                        countDownTimer.start();
                    }
                    break;
                case 2://改变密码
                    if (UserRequest.getMsg(activity, msg)) {
                        showToast("重置密码成功");
                        finish();
                    }
                    break;
            }
        };
    };

    @Override
    protected void onPause() {
        // Hides the soft keyboard before the screen is paused.
        KeyboardUtils.hideSoftInput(getWindow().getDecorView());
        super.onPause();
    }


}
