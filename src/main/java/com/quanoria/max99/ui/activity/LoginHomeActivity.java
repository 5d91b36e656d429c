/*
 * Runs a login screen with an email-or-phone and password form plus WeChat, QQ and Weibo sign-in
 * through ShareSDK. Clicks enter onClick, which either validates the form and calls a UserRequest
 * login method or starts ShareSDK authorization with the shared listener. The listener's success
 * callback forwards the Platform to the handler as message 2, which builds a third-party login
 * request from the platform's stored profile; the handler is also passed to the UserRequest login
 * calls, and message 1 carries a JSON reply string. On a positive status, or when a uid is found
 * on resume, the activity finishes with RESULT_OK and LOGIN_RESULT set to 546.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.MyEditText;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.KeyboardUtils;
import com.quanoria.max99.util.LogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginHomeActivity extends BaseActivity {

    /**
     * Hold the last values read from the form; findpass and tologin overwrite email on each call.
     */
    String email, password;
    /**
     * Platform code sent with a third-party login: "1" WeChat, "2" QQ, "3" Weibo, matching the
     * values assigned in onClick and in the handler's message 2.
     */
    String loginType = "1";

    @Bind(R.id.tv_back)
    ImageView tvBack;
    @Bind(R.id.et_email)
    MyEditText etEmail;
    @Bind(R.id.et_pass)
    MyEditText etPass;

    /**
     * Passes whatever is typed in the email field, which may be an email address or empty, under
     * the "phone" extra.
     */
    public void findpass() {
        email = etEmail.getText().toString();
        Intent intent = new Intent(this, FindPassActivity.class);
        intent.putExtra("phone", email);
        startActivity(intent);
    }

    /**
     * Every id listed here is also wired by the view binder, which calls this one method for each
     * of them.
     */
    @OnClick({R.id.tv_back, R.id.btn, R.id.tv_phone, R.id.btn_weibo, R.id.tv_findpass, R.id.btn_wechat, R.id.btn_qq})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn:
                tologin();
                break;
            case R.id.btn_wechat:
                Platform plat = ShareSDK.getPlatform(LoginHomeActivity.this, Wechat.NAME);
                plat.setPlatformActionListener(listener);
                // authorize returns before the user finishes, and the outcome arrives later
                // through listener; loginType is set afterwards, but message 2 reassigns it from
                // the platform name anyway.
                plat.authorize();
                loginType = "1";
                break;
            case R.id.btn_weibo:
                Platform weibo = ShareSDK.getPlatform(LoginHomeActivity.this, SinaWeibo.NAME);
                weibo.setPlatformActionListener(listener);
                weibo.authorize();
                loginType = "3";
                break;
            case R.id.tv_phone:
                //跳转到手机登陆
                startActivity(new Intent(this, PhoneLoginActivity.class));
                break;
            case R.id.btn_qq:
                Platform qq = ShareSDK.getPlatform(LoginHomeActivity.this, QQ.NAME);
                qq.setPlatformActionListener(listener);
                qq.authorize();
                loginType = "2";
                break;
            case R.id.tv_findpass:
                findpass();
                break;
        }
    }

    /**
     * Created without a Looper, so it runs messages on the thread that constructs the activity;
     * listener callbacks reach the screen only through the messages posted here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // msg.obj must be a JSON string; a null obj is ignored, and malformed JSON is only
                // printed.
                case 1:
                    if (null != msg.obj) {

                        try {
                            JSONObject json = new JSONObject((String) msg.obj);

                            // A status above zero means success: the "res" object goes to
                            // UserRequest.refinfo before the activity closes. Zero or a negative
                            // status shows the "error" text, but only if that key is present and
                            // not null.
                            if (json.getInt("status") > 0) {
                                LogUtils.debug(">>> login success, json : " + json.toString());
                                JSONObject jr = json.getJSONObject("res");
                                UserRequest.refinfo(LoginHomeActivity.this, jr, true);

                                setResult(RESULT_OK, new Intent().putExtra("LOGIN_RESULT", 546));
                                finish();
                            } else {
                                if (!json.isNull("error"))
                                    Toast.makeText(LoginHomeActivity.this, json.getString("error"), Toast.LENGTH_LONG).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                // Posted by the listener's onError when the exception class name matches one of
                // the three WeChat names checked there.
                case 10:
                    showToast("没有安装微信客户端");
                    break;
                // msg.obj is the Platform from a completed authorization; its stored db record
                // supplies the user id, name, icon and gender.
                case 2:
                    Platform plat = (Platform) msg.obj;
                    CommonUtils.Log(plat.getDb().getUserName());
                    CommonUtils.Log(plat.getDb().getUserIcon());
                    CommonUtils.Log(plat.getDb().getUserId());//uid
                    // Re-derives loginType from the platform that completed rather than the last
                    // button tapped; an unmatched name keeps the previous value.
                    if (QQ.NAME.equals(plat.getDb().getPlatformNname())) {
                        loginType = "2";
                    } else if (SinaWeibo.NAME.equals(plat.getDb().getPlatformNname())) {
                        loginType = "3";
                    } else if (Wechat.NAME.equals(plat.getDb().getPlatformNname())) {
                        loginType = "1";
                    }

                    CommonUtils.Log(plat.getDb().getPlatformNname());
                    // A blank user name counts as a failed profile fetch, and no request is sent.
                    if (!CommonUtils.StrIsNull(plat.getDb().getUserName())) {
                        String sex;
                        // Only "m" maps to "1"; any other gender, including null or empty, becomes
                        // "2".
                        if ("m".equals(plat.getDb().getUserGender())) {
                            sex = "1";
                        } else {
                            sex = "2";
                        }
                        UserRequest.GetForThrid(LoginHomeActivity.this, plat.getDb().getUserId(), plat.getDb().getUserName(), plat.getDb().getUserIcon(), sex, loginType, true, handler);
                    } else {
                        showToast("获取信息失败");
                    }
                    break;
            }
        }
    };


    /**
     * Shared by all three platforms; completion is posted to handler as message 2 rather than
     * handled inline.
     */
    PlatformActionListener listener = new PlatformActionListener() {
        @Override
        public void onError(Platform arg0, int arg1, Throwable arg2) {
            CommonUtils.Log("onError:" + arg1);
            // Errors are matched by the exception's simple class name. Only the three WeChat names
            // produce message 10; every other error is just logged.
            String error = arg2.getClass().getSimpleName();
            if ("WechatClientNotExistException".equals(error)
                    || "WechatTimelineNotSupportedException".equals(error)
                    || "WechatFavoriteNotSupportedException".equals(error)) {
                handler.sendEmptyMessage(10);
                return;
            }
        }

        @Override
        public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
            Message msg = new Message();
            msg.obj = arg0;
            msg.what = 2;
            handler.sendMessage(msg);
        }

        @Override
        public void onCancel(Platform arg0, int arg1) {
            // A cancelled authorization only logs its action code, and the screen gives no
            // feedback.
            CommonUtils.Log("onCancel:" + arg1);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_home);
        // Binding must follow setContentView so the ids are found in the inflated layout; ShareSDK
        // is initialized before any platform button can be tapped.
        ButterKnife.bind(this);
        ShareSDK.initSDK(this);
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard before pausing so it does not stay open over the next screen.
        KeyboardUtils.hideSoftInput(getWindow().getDecorView());
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Whenever UserInfo reports a non-empty uid as this screen resumes, including on first
        // start, it closes at once with the same result as a successful login.
        if (!CommonUtils.StrIsNull(new UserInfo(this).getUidd())) {
            setResult(RESULT_OK, new Intent().putExtra("LOGIN_RESULT", 546));
            finish();
        }
    }

    public void tologin() {
        email = etEmail.getText().toString();
        password = etPass.getText().toString();
        // Checks run in order and stop at the first failure: an empty identifier, then an
        // identifier that is neither an email nor a mobile number, then an empty password.
        if (CommonUtils.StrIsNull(email)) {
            showToast("请输入邮箱或者手机号~");
            return;
        } else if (!CommonUtils.isEmail(email) && !CommonUtils.isMobileNO(email)) {
            showToast("请输入正确的邮箱或手机号~");
            return;
        } else if (CommonUtils.StrIsNull(password)) {
            showToast("请输入密码~");
            return;
        } else {
            // Identifiers that pass isEmail use EmailLogin; the rest have passed isMobileNO and go
            // to PhoneLogin.
            if (CommonUtils.isEmail(email))
                UserRequest.EmailLogin(this, email, password, true, handler);
            else
                UserRequest.PhoneLogin(this, email, password, true, handler);
        }
    }

}
