/*
 * Cancel action for the delete confirmation dialog on DtDetailActivity; it sends no request and
 * changes no state.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.FinishClickListener;

class DtDeleteCancelListener implements FinishClickListener {
  final DtDetailActivity activity;

  DtDeleteCancelListener(DtDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onFinishClick() {
    // to do nothing
  }
}
