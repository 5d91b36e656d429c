/*
 * Copies the email currently shown in activity.emailText to the clipboard, through the older
 * android.text.ClipboardManager, and shows a confirmation toast.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.view.View.OnClickListener;

class OrderHelpCopyEmailListener implements OnClickListener {
	final OrderHelpActivity activity;
	
	OrderHelpCopyEmailListener(OrderHelpActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// The text is read at click time, so whatever the help screen shows at that moment is what
		// gets copied.
		cm.setText(activity.emailText.getText().toString());
		activity.showToast("已复制邮箱");
	}
}
