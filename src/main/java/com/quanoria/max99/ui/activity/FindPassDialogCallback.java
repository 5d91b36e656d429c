/*
 * Button callback for the one-button dialog that FindPassHandler builds. Pressing the button
 * finishes FindPassActivity through the handler's activity field.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.FinishClickListener;

class FindPassDialogCallback implements FinishClickListener {
  final FindPassHandler adapter;

  FindPassDialogCallback(FindPassHandler findPassHandler) {
    this.adapter = findPassHandler;
  }

  @Override
  public void onFinishClick() {
    adapter.activity.finish();
  }
}
