/*
 * Sends a debounced click to the feedback activity's onClick with the clicked view, so one method
 * can serve several bound buttons.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitFeedBackFirstClickListener extends DebouncingOnClickListener {
   final SubmitFeedBackActivity$$ViewBinder binder;
   final SubmitFeedBackActivity target;

   SubmitFeedBackFirstClickListener(SubmitFeedBackActivity$$ViewBinder binder, SubmitFeedBackActivity target) {
      this.binder = binder;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      this.target.onClick(view);
   }
}
