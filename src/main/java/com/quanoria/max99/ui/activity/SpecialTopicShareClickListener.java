/*
 * Sends a click to the topic activity's clickToShareTopic. ButterKnife's DebouncingOnClickListener
 * ignores further clicks until a re-enable posted on the view has run.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SpecialTopicShareClickListener extends DebouncingOnClickListener {
   final SpecialTopicActivity$$ViewBinder binder;
   final SpecialTopicActivity target;

   SpecialTopicShareClickListener(SpecialTopicActivity$$ViewBinder binder, SpecialTopicActivity target) {
      this.binder = binder;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      this.target.clickToShareTopic();
   }
}
