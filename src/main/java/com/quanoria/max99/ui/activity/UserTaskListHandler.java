/*
 * Whenever it receives a message, hides the owning UserTaskListActivity's task5 view and shows its
 * webView.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quanoria.max99.R;

class UserTaskListHandler extends Handler {
    final UserTaskListActivity owner;

    UserTaskListHandler(UserTaskListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // findViewById returns null when the current layout has no task5 view, and in that case
        // the webView's visibility is left as it is.
        if (owner.findViewById(R.id.task5) != null) {
            owner.findViewById(R.id.task5).setVisibility(View.GONE);
            owner.webView.setVisibility(View.VISIBLE);
        }
    }
}
