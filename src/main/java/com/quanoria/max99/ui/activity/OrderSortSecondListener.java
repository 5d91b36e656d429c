/*
 * Selects line type "1". It shows offlinePrice per hour in the price text, then calls refreshPrice
 * after lineType is set.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class OrderSortSecondListener implements View.OnClickListener {
  final OrderActivity activity;

  OrderSortSecondListener(OrderActivity activity) {
  this.activity = activity;
  }

  @Override public void onClick(View v) {
  activity.priceText.setText(activity.offlinePrice + "金币/时");
  activity.lineType = "1";
  activity.refreshPrice();
  }
}
