/*
 * Caches the header of the circle detail list: background, logo, name, follow and post counts, and
 * a follow button. When the adapter has a layout callback, the holder also watches the header's
 * layout passes.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;

public class CircleDetailRecyclerAdapter$HeadViewHolder extends RecyclerView.ViewHolder
{
  final CircleDetailRecyclerAdapter adapter;
  View headerView;
  ImageView bgImage;
  TextView circleName;
  TextView followCount;
  TextView postCount;
  ImageButton followButton;
  ImageView logoImage;

  public CircleDetailRecyclerAdapter$HeadViewHolder(CircleDetailRecyclerAdapter adapter, View view)
  {
    super(view);

    this.adapter = adapter;
    this.headerView = view.findViewById(R.id.layout_header);
    this.bgImage = ((ImageView)view.findViewById(R.id.bg));
    this.logoImage = ((ImageView)view.findViewById(R.id.user_image));
    this.circleName = ((TextView)view.findViewById(R.id.text_name));
    this.followCount = ((TextView)view.findViewById(R.id.text_follow));
    this.postCount = ((TextView)view.findViewById(R.id.text_post));
    this.followButton = ((ImageButton)view.findViewById(R.id.btn_follow));


    // With no layoutCallback, no listener is registered. Otherwise a global layout listener is
    // added, which fires on every layout pass of the header's view tree; one is added for each
    // holder created.
    if (adapter.layoutCallback != null)
      this.headerView.getViewTreeObserver().addOnGlobalLayoutListener(new StickyHeadLayoutListener(this, adapter));
  }
}
