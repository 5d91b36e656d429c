/*
 * Toggles the like on one dynamic item. For a logged-in user, isLike "0" sends AddZan and any
 * other value sends DelZan. The result handlers update the count, the button and the liker grid.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.http.api.CommentHttp;
import com.quanoria.max99.ui.adapter.DtItemViewHolder;
import com.quanoria.max99.ui.model.DtItem;
import com.quanoria.max99.util.CommonUtils;

class DtLikeClickListener implements View.OnClickListener {
  final DtDetailActivity activity;

  final DtItem item;

  final DtItemViewHolder adapter;

  DtLikeClickListener(DtDetailActivity activity, DtItem item, DtItemViewHolder adapter) {
    this.activity = activity;
    this.item = item;
      this.adapter = adapter;
  }

  @Override public void onClick(View view) {
      if (CommonUtils.islogin(
              activity.activity)) {
          // A null isLike takes the DelZan branch, because equals is called on the constant.
          if ("0".equals(item.getIsLike())) {
              CommentHttp.AddZan(activity.activity,
                      item.getId(), "1", true,
                      new DtLikeResultHandler(DtLikeClickListener.this));
          } else {
              CommentHttp.DelZan(activity.activity,
                      item.getId(), "1",
                      true, new DtUnlikeResultHandler(DtLikeClickListener.this));
          }
      }
    }
}
