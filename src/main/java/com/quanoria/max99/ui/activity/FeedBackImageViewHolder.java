/*
 * Holds a feedback grid row's photo and delete views so the adapter can rebind without lookups.
 */
package com.quanoria.max99.ui.activity;

import android.widget.ImageView;

class FeedBackImageViewHolder {
   ImageView deleteView;
   ImageView image;
   final FeedBackImageAdapter adapter;

   FeedBackImageViewHolder(FeedBackImageAdapter adapter) {
      this.adapter = adapter;
   }
}
