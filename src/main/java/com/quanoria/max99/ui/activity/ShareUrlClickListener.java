/*
 * Popup action for EventInfoActivity. It dismisses the popup, then passes activity.eventItem's URL
 * to CommonUtils.starturl, so the popup is already gone whatever that call does.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.quanoria.max99.util.CommonUtils;

class ShareUrlClickListener implements View.OnClickListener {
  final EventInfoActivity activity;
  final PopupWindow window;

  ShareUrlClickListener(EventInfoActivity eventInfoActivity, PopupWindow pw) {
    this.activity = eventInfoActivity;
    this.window = pw;
  }

  @Override
  public void onClick(View v) {
    window.dismiss();
    CommonUtils.starturl(activity.activity, activity.eventItem.getUrl());//启动Url
  }
}
