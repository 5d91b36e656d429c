/*
 * Confirm action of the update dialog. It passes the versionurl value captured from the reply to
 * CommonUtils.starturl, using the main activity's context.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.FinishClickListener;

class UpdateDialogConfirmListener implements FinishClickListener {
   final String versionTo;
   final TabMainUpdateHandler handler;

   UpdateDialogConfirmListener(TabMainUpdateHandler handler, String versionTo) {
      this.handler = handler;
      this.versionTo = versionTo;
   }

   @Override
   public void onFinishClick() {
      CommonUtils.starturl(this.handler.activity.activity, this.versionTo);
   }
}
