/*
 * Opens CommentActivity to reply to one comment. Besides the dynamic's id, it passes the comment's
 * id as cid, the comment author's nickname, the comment's content and avatar, and type "1".
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.model.DtPlItem;
import com.quanoria.max99.util.CommonUtils;

class DtCommentReplyClickListener implements View.OnClickListener {
  final DtDetailActivity activity;

  final DtPlItem item;

  DtCommentReplyClickListener(DtDetailActivity activity, DtPlItem item) {
    this.activity = activity;
    this.item = item;
  }

  @Override public void onClick(View view) {
        // For a logged-out user nothing is sent and the popup stays open.
        if (CommonUtils.islogin(activity.activity)) {
            Intent intent = new Intent(activity.activity, CommentActivity.class);
            intent.putExtra("id", activity.dynamicItem.getId());
            intent.putExtra("cid", item.getId());
            intent.putExtra("name", item.getNickname());
            intent.putExtra("type", "1");
            // A null comment content becomes the text "null" through the concatenation.
            intent.putExtra("info", item.getContent() + "");
            intent.putExtra("img", item.getAvatar());
            // Same request code 10 as DtCommentClickListener; the popup closes only after the
            // activity has been started.
            activity.activity.startActivityForResult(intent, 10);
            activity.popupWindow.dismiss();
        }
    }
}
