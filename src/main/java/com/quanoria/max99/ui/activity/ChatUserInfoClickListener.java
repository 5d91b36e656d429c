package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.app.StorageUtils;

/**
 * targetUid is a static handoff and must be set before startActivity for UserInfoActivity to
 * see it.
 */
class ChatUserInfoClickListener implements View.OnClickListener {
    final ChatTitleRunnable runnable;

    ChatUserInfoClickListener(ChatTitleRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(ChatActivity.instance, UserInfoActivity.class);
        StorageUtils.targetUid = runnable.activity.chatUserId;

        runnable.activity.startActivity(intent);
    }

}
