/*
 * Finishes the tag list activity on click.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class TagListBackClickListener implements View.OnClickListener {
   final TagListActivity activity;

   TagListBackClickListener(TagListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.finish();
   }
}
