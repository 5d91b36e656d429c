/*
 * Cancel action of the update dialog. Its body is empty, so nothing runs beyond what the dialog
 * itself does.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.FinishClickListener;

class UpdateDialogCancelListener implements FinishClickListener {
   final TabMainUpdateHandler handler;

   UpdateDialogCancelListener(TabMainUpdateHandler handler) {
      this.handler = handler;
   }

   @Override
   public void onFinishClick() {
   }
}
