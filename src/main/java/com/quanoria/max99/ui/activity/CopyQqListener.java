/*
 * Copy-to-clipboard handler for the help screen's QQ text view, which OrderAnchorHelpHandler fills
 * from the support contact reply.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

class CopyQqListener implements View.OnClickListener {
    final OrderAnchorHelpActivity activity;

    CopyQqListener(OrderAnchorHelpActivity a) {
        this.activity = a;
    }

    /**
     * Copies the QQ number shown in qqText through the legacy android.text ClipboardManager.
     */
    @SuppressWarnings("deprecation")
	public void onClick(View view) {
        ((ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(this.activity.qqText.getText().toString());
        // The confirmation toast shows even when qqText is empty and an empty string was copied.
        this.activity.showToast("已复制QQ");
    }
}
