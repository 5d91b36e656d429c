/*
 * Removes one photo from the feedback image list by its captured index and has the adapter redraw
 * the grid.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class FeedBackImageRemoveListener implements View.OnClickListener {
   final FeedBackImageAdapter adapter;
   final int position;

   FeedBackImageRemoveListener(FeedBackImageAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View v) {
      this.adapter.activity.images.remove(this.position);
      this.adapter.notifyDataSetChanged();
   }
}
