/*
 * Drives the register-then-login steps for LoginHelper. what 2 starts registration. what 1 reads
 * the result through UserApi.getRes and calls login only when it equals "1"; any other value ends
 * the sequence.
 */
package com.quanoria.max99.thirdparty.chat;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.UserApi;

class LoginHandler extends Handler {

    final  LoginHelper loginHelper;

    LoginHandler(LoginHelper loginHelper) {
        this.loginHelper = loginHelper;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                String result = UserApi.getRes(this.loginHelper.context, msg);
                if (result.equals("1")) {
                    this.loginHelper.login();
                }

                break;
            case 2:
                this.loginHelper.regist();
                break;
        }
    }

}
