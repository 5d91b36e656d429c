/*
 * Delayed task that calls DynamicDetailActivity.showKey for the comment input, reaching the
 * activity through the reply listener, the popup listener and the adapter.
 */
package com.quanoria.max99.ui.activity;

class ReplyMenuShowKeyboardRunnable implements Runnable {
    final ReplyMenuClickListener parent;

    ReplyMenuShowKeyboardRunnable(ReplyMenuClickListener replyMenuClickListener) {
        this.parent = replyMenuClickListener;
    }

    @Override
    public void run() {
        parent.parent.adapter.activity
                .showKey(parent.parent.adapter.activity.editText);
    }
}
