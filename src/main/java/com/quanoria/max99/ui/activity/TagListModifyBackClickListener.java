/*
 * Finishes the tag editing activity on click.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class TagListModifyBackClickListener implements View.OnClickListener {
   final TagListModifyActivity activity;

   TagListModifyBackClickListener(TagListModifyActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.finish();
   }
}
