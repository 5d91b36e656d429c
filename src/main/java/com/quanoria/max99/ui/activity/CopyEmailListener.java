package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

class CopyEmailListener implements View.OnClickListener {
    final OrderAnchorHelpActivity activity;

    CopyEmailListener(OrderAnchorHelpActivity a) {
        this.activity = a;
    }

    /**
     * Copies the email shown in emailText through the legacy android.text ClipboardManager, hence
     * the suppression.
     */
    @SuppressWarnings("deprecation")
	public void onClick(View view) {
        ((ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(this.activity.emailText.getText().toString());
        this.activity.showToast("已复制邮箱");
    }
}
