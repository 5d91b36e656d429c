/*
 * Toggles the favorite state of one dynamic item. For a logged-in user, isCollect "0" sends
 * AddColl and any other value sends DelColl. The matching handler updates the button and the item
 * once the reply arrives.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.http.api.CommentHttp;
import com.quanoria.max99.ui.adapter.DtItemViewHolder;
import com.quanoria.max99.ui.model.DtItem;
import com.quanoria.max99.util.CommonUtils;

class DtCollectClickListener implements View.OnClickListener {
  final DtDetailActivity activity;

  final DtItem item;

  final DtItemViewHolder adapter;

  DtCollectClickListener(DtDetailActivity activity, DtItem item, DtItemViewHolder adapter) {
    this.activity = activity;
    this.item = item;
      this.adapter = adapter;
  }

  @Override public void onClick(View view) {
      // When CommonUtils.islogin returns false, the click sends nothing.
      if (CommonUtils.islogin(activity.activity)) {
          // Calling equals on the constant keeps a null isCollect from throwing; null falls into
          // the removal branch.
          if ("0".equals(item.getIsCollect())) {
              CommentHttp.AddColl(activity.activity, item.getId(),
                      "1", true, new DtCollectAddHandler(DtCollectClickListener.this));
          } else {
              CommentHttp.DelColl(activity.activity, item.getId(),
                      "1", true, new DtCollectCancelHandler(DtCollectClickListener.this));
          }
      }
    }
}
