/*
 * Opens TagListModifyActivity over the tag list without finishing it, so the list stays in the
 * back stack.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;

class TagListAddClickListener implements View.OnClickListener {
   final TagListActivity activity;

   TagListAddClickListener(TagListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.startActivity(new Intent(this.activity.activity, TagListModifyActivity.class));
   }
}
