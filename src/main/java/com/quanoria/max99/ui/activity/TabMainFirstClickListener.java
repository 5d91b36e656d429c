package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced click and its view to the main tab activity's onClick, which is shared with
 * the other bound button.
 */
class TabMainFirstClickListener extends DebouncingOnClickListener {
   final TabMainActivity$$ViewBinder binder;
   final TabMainActivity target;

   TabMainFirstClickListener(TabMainActivity$$ViewBinder binder, TabMainActivity target) {
      this.binder = binder;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      this.target.onClick(view);
   }
}
