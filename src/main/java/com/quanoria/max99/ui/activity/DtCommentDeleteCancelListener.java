/*
 * Cancel action for the comment-delete confirmation dialog built by DtCommentDeleteClickListener;
 * declining sends no request.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.FinishClickListener;

class DtCommentDeleteCancelListener implements FinishClickListener {
  final DtCommentDeleteClickListener parent;

  DtCommentDeleteCancelListener(DtCommentDeleteClickListener parent) {
    this.parent = parent;
  }

  @Override public void onFinishClick() {
    // to do nothing
    }
}
