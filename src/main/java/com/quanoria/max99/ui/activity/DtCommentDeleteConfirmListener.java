/*
 * Runs when the comment-delete dialog is confirmed. It sends Delpl with the dynamic's id, the
 * chosen comment's id and type "1", and hands the reply to DtCommentDeleteHandler.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.http.api.CommentHttp;
import com.quanoria.max99.util.FinishClickListener;

class DtCommentDeleteConfirmListener implements FinishClickListener {
  final DtCommentDeleteClickListener parent;

  DtCommentDeleteConfirmListener(DtCommentDeleteClickListener parent) {
    this.parent = parent;
  }

  @Override public void onFinishClick() {
      CommentHttp.Delpl(parent.activity.activity,
              parent.activity.dynamicItem.getId(), parent.item.getId(), "1", true,
              new DtCommentDeleteHandler(DtCommentDeleteConfirmListener.this));
    }
}
