/*
 * Caches the child views of an ad row in the circle detail list and wires two click listeners, one
 * on the avatar and one on the whole row. Each listener is given both this holder and the owning
 * adapter.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoria.max99.R;

public class CircleDetailRecyclerAdapter$AdViewHolder extends RecyclerView.ViewHolder
{
  ImageView avatar;
  ImageView identityBadge;
  TextView nickname;
  TextView createTime;
  TextView content;
  ImageView coverImage;
  LinearLayout bottomBar;
  TextView adLabel;
  TextView adAction;
  TextView commentCount;
  final CircleDetailRecyclerAdapter adapter;

  public CircleDetailRecyclerAdapter$AdViewHolder(CircleDetailRecyclerAdapter adapter, View view)
  {
    super(view);
    this.adapter = adapter;

    // Each lookup must find a view of the cast type in the inflated row, or the cast throws; a
    // missing id leaves the field null, and the avatar listener call below then throws.
    this.avatar = ((ImageView)view.findViewById(R.id.user_image));
    this.identityBadge = ((ImageView)view.findViewById(R.id.iv_identity));
    this.nickname = ((TextView)view.findViewById(R.id.item_title));
    this.createTime = ((TextView)view.findViewById(R.id.text_create_time));
    this.content = ((TextView)view.findViewById(R.id.item_content));
    this.coverImage = ((ImageView)view.findViewById(R.id.item_image));
    this.bottomBar = ((LinearLayout)view.findViewById(R.id.bottom_bar));
    this.adLabel = ((TextView)view.findViewById(R.id.text_share));
    this.adAction = ((TextView)view.findViewById(R.id.text_comment));
    this.commentCount = ((TextView)view.findViewById(R.id.text_like));

    this.avatar.setOnClickListener(new CircleDetailAdUserClickListener(this, this.adapter));
    // Because the avatar has its own click listener, it consumes its own taps, so this row-wide
    // listener fires only for taps elsewhere in the row.
    view.setOnClickListener(new AdEmptyClickListener(this, this.adapter));
  }
}
