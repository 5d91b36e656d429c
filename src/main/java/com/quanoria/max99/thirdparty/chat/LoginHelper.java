/*
 * Logs the current app user into chat, with the UserInfo id as the chat user name. login does
 * nothing when the SDK already reports a session or the id is empty. A -1005 failure leads through
 * LoginCallBack and LoginHandler to regist, whose result can call login again.
 */
package com.quanoria.max99.thirdparty.chat;

import android.content.Context;
import android.os.Handler;

import com.easemob.chat.EMChatManager;
import com.quanoria.max99.http.api.UserApi;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.CommonUtils;

public class LoginHelper {

    Context context;
    UserInfo userInfo;

    public LoginHelper(Context context) {
        this.context = context;
        this.userInfo = new UserInfo(this.context);

    }

    /**
     * Field initializers run before the constructor body, so this handler is bound to the
     * constructing thread's looper.
     */
    Handler handler = new LoginHandler(this);

    final void regist() {
        UserApi.regist(this.context, false, handler);
    }

    public void getHuiHua() {

        EMChatManager.getInstance().getAllConversations();

    }

    public void login() {

        if (!ChatHelper.getInstance().isLoggedIn()) {


            if (!CommonUtils.StrIsNull(userInfo.getUidd())) {

                EMChatManager.getInstance().login(userInfo.getUidd(), "CHAT_PASSWORD_PLACEHOLDER", new LoginCallBack(this));
            }
        }
    }
}
