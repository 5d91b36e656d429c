/*
 * On click, passes the item and activity.activity to the view holder's zhuafna method, which does
 * all the work.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.ui.adapter.DtItemViewHolder;
import com.quanoria.max99.ui.model.DtItem;

class DtZhuafaClickListener implements View.OnClickListener {
  final DtDetailActivity activity;

  final DtItemViewHolder adapter;

  final DtItem item;

  DtZhuafaClickListener(DtDetailActivity activity, DtItemViewHolder adapter, DtItem item) {
    this.activity = activity;
    this.adapter = adapter;
    this.item = item;
  }

  @Override public void onClick(View view) {
        adapter.zhuafna(item, activity.activity);

    }
}
