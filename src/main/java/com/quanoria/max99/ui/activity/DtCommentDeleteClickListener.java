/*
 * Handles the delete-or-report action in a comment's popup. The comment's author, or a user whose
 * identity is "4", gets a delete confirmation dialog. Anyone else sends a report of type "2" for
 * that comment.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.http.api.ReportApi;
import com.quanoria.max99.ui.model.DtPlItem;
import com.quanoria.max99.util.CommonUtils;

class DtCommentDeleteClickListener implements View.OnClickListener {
  final DtDetailActivity activity;

  final DtPlItem item;

  DtCommentDeleteClickListener(DtDetailActivity activity, DtPlItem item) {
    this.activity = activity;
    this.item = item;
  }

  @Override public void onClick(View view) {
        // The comment's uid is compared with the current user's uidd. The identity test puts the
        // constant first, so a null identity counts as not matching.
        if (item.getUid().equals(activity.userInfo.getUidd()) || "4".equals(activity.userInfo.getIdentity())) {
            CommonUtils.createDoubleButtonDialog(activity.activity,
                    "提示", "确认删除此条评论",
                    "确定", "取消", new DtCommentDeleteConfirmListener(DtCommentDeleteClickListener.this),
                    new DtCommentDeleteCancelListener(DtCommentDeleteClickListener.this));
        } else {
            ReportApi.Jubao(activity.activity, item.getId(),
                    "2", true, new DtCommentReportHandler(DtCommentDeleteClickListener.this));
        }
        // The popup is dismissed on both paths, before the dialog is answered or the report reply
        // arrives.
        activity.popupWindow.dismiss();
    }
}
