/*
 * Sets the chat title bar's right icon to the user-info icon and attaches a listener that opens
 * UserInfoActivity for the activity's chatUserId.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.R;

class ChatTitleRunnable implements Runnable {
    final ChatActivity activity;

    ChatTitleRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.chatFragment.setTitleBarRighe(R.drawable.icon_userinfo);
        activity.chatFragment.setRightOnclic(new ChatUserInfoClickListener(this));
    }
}
