/*
 * Finishes the tag-adding activity when the view this listener is set on is clicked.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class AddTagFinishClickListener implements View.OnClickListener {
   final AddTagForPostActivity activity;

   AddTagFinishClickListener(AddTagForPostActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      		this.activity.finish();
   }
}
