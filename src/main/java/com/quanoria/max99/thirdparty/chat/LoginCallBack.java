/*
 * SDK login callback for LoginHelper. It logs both errors and success, and error code -1005 posts
 * what 2 to LoginHelper's handler, which runs regist. Progress is ignored.
 */
package com.quanoria.max99.thirdparty.chat;

import com.easemob.EMCallBack;
import com.quanoria.max99.util.CommonUtils;

class  LoginCallBack implements EMCallBack {
    final  LoginHelper loginHelper;

    LoginCallBack(LoginHelper loginHelper) {
        this.loginHelper = loginHelper;
    }
    @Override
    public void onError(int code, String s) {
        CommonUtils.Log("onError:" + code + "s:" + s);

        // user not registered yet: register, then log in again
        if (code == -1005) {
            loginHelper.handler.sendEmptyMessage(2);
        }

    }

    @Override
    public void onProgress(int pi, String s) {

    }

    @Override
    public void onSuccess() {
        CommonUtils.Log("登录成功");
    }
}
