/*
 * Signs a user in with email and password, and offers a password-reset popup. onClick checks both
 * fields and calls UserRequest.Login with the shared handler. The handler's case 1 parses the JSON
 * reply; on a positive status it passes the res object to UserRequest.refinfo and closes the
 * screen. The reset popup sends the typed email through UserRequest.findpass on the same handler,
 * and case 2 toasts when getMsg reports success. onCreate must set activity before any click or
 * reply uses it.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailLoginActivity extends BaseActivity implements OnClickListener {

    EditText emailField, passwordField;
    String email, password;
    EmailLoginActivity activity;

    /* 网络请求结果 */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        try {
                            JSONObject obj = new JSONObject((String) msg.obj);
                            int status = obj.getInt("status");
                            // Any status above zero counts as success. Zero or a negative status
                            // shows the server's error text only when the error key is present and
                            // not JSON null.
                            if (status > 0) {
                                showToast("登录成功");
                                UserRequest.refinfo(activity, obj.getJSONObject("res"), true);
                                finish();
                            } else {
                                if (!obj.isNull("error"))
                                    showToast(obj.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 2:
                    if (UserRequest.getMsg(activity, msg)) {
                        showToast("提交成功，稍后我们会把重置密码的链接发送到您的邮箱~");
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_regist:
                // Calling finish after starting registration keeps this screen off the back stack.
                startActivity(new Intent(activity, RegisterActivity.class));
                finish();
                break;
            case R.id.btn_back:
                finish();
                // Runs after finish so the slide animation replaces the default exit transition.
                overridePendingTransition(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
                break;
            case R.id.tv_forget:
                showpop();
                break;
            case R.id.tv_login:
                // The values are read at click time and the email is checked first. Each break
                // leaves the switch, so no request goes out until both fields are non-empty.
                email = emailField.getText().toString();
                password = passwordField.getText().toString();

                if (CommonUtils.StrIsNull(email)) {
                    showToast("请输入邮箱~");
                    break;
                }

                if (CommonUtils.StrIsNull(password)) {
                    showToast("请输入密码~");
                    break;
                }

                UserRequest.Login(activity, email, password, true, handler);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emaillogin);
        // Set before the listeners are registered, because every listener, request and handler
        // call here passes activity.
        activity = this;
        findViewById(R.id.btn_back).setOnClickListener(activity);
        findViewById(R.id.tv_login).setOnClickListener(activity);
        findViewById(R.id.tv_regist).setOnClickListener(activity);
        findViewById(R.id.tv_forget).setOnClickListener(activity);
        emailField = (EditText) findViewById(R.id.et_email);
        passwordField = (EditText) findViewById(R.id.et_password);
    }

    // 找回密码pop
    @SuppressWarnings("deprecation")
    @Override
    public void showpop() {
        View popview = LayoutInflater.from(this).inflate(R.layout.pop_findpass, null);
        final PopupWindow popupWindow = new PopupWindow(popview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
        // The non-null background lets a touch outside dismiss the popup, and setFocusable lets
        // the email field inside take keyboard input.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        final EditText text = (EditText) popview.findViewById(R.id.et_email);

        // Prefills the reset field with whatever is already typed and puts the cursor at the end.
        text.setText(emailField.getText().toString());
        text.setSelection(emailField.getText().length());

        popview.findViewById(R.id.tv_cancle).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popview.findViewById(R.id.tv_regist).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // On an empty email the popup stays open. Otherwise the request is sent and the
                // popup closes without waiting for the reply, which arrives on the shared handler.
                if (CommonUtils.StrIsNull(text.getText().toString())) {
                    showToast("请输入邮箱");
                } else {
                    UserRequest.findpass(activity, text.getText().toString(), true, handler);
                    popupWindow.dismiss();
                }
            }
        });

        popupWindow.showAsDropDown(popview);
    }

}
