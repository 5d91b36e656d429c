package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quanoria.max99.R;
import com.squareup.picasso.Picasso;

/**
 * Shows feedback photo slots from activity.images. Bitmap entries are photos with a delete button;
 * any other entry shows the add image.
 */
class FeedBackImageAdapter extends BaseAdapter {
   final SubmitFeedBackActivity activity;

   FeedBackImageAdapter(SubmitFeedBackActivity activity) {
      this.activity = activity;
   }

   @Override
   public int getCount() {
      // Caps the grid at three slots: with five entries only the first three are shown, and with
      // two entries both are shown.
      return this.activity.images.size() <= 3?this.activity.images.size():3;
   }

   @Override
   public Object getItem(int position) {
      return this.activity.images.get(position);
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      FeedBackImageViewHolder holder = null;
      if(convertView == null) {
         // The view is inflated without a parent. The holder is stored in its tag so a recycled
         // row skips the findViewById lookups.
         View itemView = this.activity.getLayoutInflater().inflate(R.layout.product_feedback_image_item, (ViewGroup)null);
         holder = new FeedBackImageViewHolder(this);
         holder.image = (ImageView)itemView.findViewById(R.id.imgview);
         holder.deleteView = (ImageView)itemView.findViewById(R.id.delete);
         itemView.setTag(holder);
         convertView = itemView;
      } else {
         holder = (FeedBackImageViewHolder)convertView.getTag();
      }

      // The entry's type picks the slot: a Bitmap is a chosen photo with a delete button, and
      // anything else is the add tile.
      if(this.activity.images.get(position) instanceof Bitmap) {
         holder.deleteView.setVisibility(View.VISIBLE);
         // A new listener is set on every bind because a recycled row can show a different
         // position. The listener captures this position, so a removal targets the entry shown
         // here.
         holder.deleteView.setOnClickListener(new FeedBackImageRemoveListener(this, position));
         holder.image.setImageBitmap((Bitmap)this.activity.images.get(position));
      } else {
         holder.deleteView.setVisibility(View.GONE);
         // Loading the add drawable replaces any bitmap left in the reused ImageView from the
         // row's earlier use.
         Picasso.with(this.activity.getApplicationContext()).load(R.drawable.product_add).into(holder.image);
      }

      return convertView;
   }
}
