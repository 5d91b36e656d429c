/*
 * Closes the given PopupWindow when clicked. It is constructed together with a FindPassActivity.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class FindPassDismissListener implements View.OnClickListener {
  final FindPassActivity activity;
  final PopupWindow window;

  FindPassDismissListener(FindPassActivity findPassActivity, PopupWindow pw) {
    this.activity = findPassActivity;
    this.window = pw;
  }

  @Override
  public void onClick(View v) {
    window.dismiss();
  }
}
