/*
 * Selects line type "0". It shows onlinePrice per hour in the price text, then calls refreshPrice
 * after lineType is set.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class OrderSortFirstListener implements View.OnClickListener {
  final OrderActivity activity;

  OrderSortFirstListener(OrderActivity activity) {
  this.activity = activity;
  }

  @Override public void onClick(View v) {
  activity.priceText.setText(activity.onlinePrice + "金币/时");
  activity.lineType = "0";
  activity.refreshPrice();
  }
}
