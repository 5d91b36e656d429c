/*
 * Closes DtDetailActivity's popup window on click. popupWindow must already exist, since it is not
 * null-checked.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class DtCancelDialogClickListener implements View.OnClickListener {
  final DtDetailActivity activity;

  DtCancelDialogClickListener(DtDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.popupWindow.dismiss();
  }
}
