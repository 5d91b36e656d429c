/*
 * On confirmation, asks the server to delete the whole dynamic by its id. The reply goes to the
 * activity's commentHandler.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.http.api.CommentHttp;
import com.quanoria.max99.util.FinishClickListener;

class DtDeleteConfirmListener implements FinishClickListener {
  final DtDetailActivity activity;

  DtDeleteConfirmListener(DtDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onFinishClick() {
    CommentHttp.deleteDynamic(activity.activity, activity.dynamicItem.getId(), true, activity.commentHandler);
    }
}
