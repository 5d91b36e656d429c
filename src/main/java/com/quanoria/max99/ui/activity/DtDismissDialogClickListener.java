/*
 * Dismisses the activity's popup window when clicked, just as DtCancelDialogClickListener does.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class DtDismissDialogClickListener implements View.OnClickListener {
  final DtDetailActivity activity;

  DtDismissDialogClickListener(DtDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
        activity.popupWindow.dismiss();
    }
}
