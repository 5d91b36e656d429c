/*
 * Calls finish() on DtDetailActivity when clicked, closing the detail screen.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class DtFinishClickListener implements View.OnClickListener {
  final DtDetailActivity activity;

  DtFinishClickListener(DtDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.finish();
  }
}
