/*
 * Popup action for EventInfoActivity that copies the event's URL to the system clipboard and then
 * shows a confirmation toast.
 */
package com.quanoria.max99.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

class CopyUrlClickListener implements View.OnClickListener {
  final EventInfoActivity activity;
  final PopupWindow window;

  CopyUrlClickListener(EventInfoActivity eventInfoActivity, PopupWindow pw) {
    this.activity = eventInfoActivity;
    this.window = pw;
  }

  @Override
  public void onClick(View v) {
    // The popup is dismissed first, so it is closed even if reading the URL or copying fails.
    window.dismiss();
    ClipboardManager m = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    m.setText(activity.eventItem.getUrl());
    activity.showToast("复制成功");
  }
}
