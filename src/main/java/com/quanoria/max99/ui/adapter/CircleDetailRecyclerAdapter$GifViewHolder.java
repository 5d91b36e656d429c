/*
 * Caches the views of a post row that shows an animated image, plus an embedded hot comment block,
 * for the circle detail list. The constructor looks up every child once and hides the bottom bar.
 * It then attaches four click listeners, each built with this holder so a tap can reach its fields
 * and the adapter.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoria.max99.R;

import pl.droidsonroids.gif.GifImageView;

public class CircleDetailRecyclerAdapter$GifViewHolder extends RecyclerView.ViewHolder
{
  ImageView avatar;
  ImageView identityBadge;
  TextView nickname;
  TextView createTime;
  TextView content;
  GifImageView gifImage;
  TextView gifLabel;
  LinearLayout bottomBar;
  TextView shareCount;
  TextView commentCount;
  TextView likeCount;
  View hotCommentLayout;
  ImageView hotAvatar;
  TextView hotNickname;
  TextView hotCreateTime;
  TextView hotContent;
  TextView hotLikeCount;
  final CircleDetailRecyclerAdapter adapter;

  public CircleDetailRecyclerAdapter$GifViewHolder(CircleDetailRecyclerAdapter adapter, View view)
  {
    super(view);
    this.adapter = adapter;

    this.avatar = ((ImageView)view.findViewById(R.id.user_image));
    this.identityBadge = ((ImageView)view.findViewById(R.id.iv_identity));
    this.nickname = ((TextView)view.findViewById(R.id.item_title));
    this.createTime = ((TextView)view.findViewById(R.id.text_create_time));
    this.content = ((TextView)view.findViewById(R.id.item_info));
    // The gif_image view must be a GifImageView from the android-gif-drawable library, or this
    // cast throws ClassCastException.
    this.gifImage = ((GifImageView)view.findViewById(R.id.gif_image));
    this.gifLabel = ((TextView)view.findViewById(R.id.gif_label));
    this.bottomBar = ((LinearLayout)view.findViewById(R.id.bottom_bar));
    // INVISIBLE rather than GONE keeps the bar's space in the layout, so the row's height stays
    // the same whether or not the bar is shown.
    this.bottomBar.setVisibility(View.INVISIBLE);
    this.shareCount = ((TextView)view.findViewById(R.id.text_share));
    this.commentCount = ((TextView)view.findViewById(R.id.text_comment));
    this.likeCount = ((TextView)view.findViewById(R.id.text_like));

    this.hotCommentLayout = view.findViewById(R.id.layout_hot_comment);
    this.hotAvatar = ((ImageView)view.findViewById(R.id.comment_user_image));
    this.hotNickname = ((TextView)view.findViewById(R.id.comment_nickname));
    this.hotCreateTime = ((TextView)view.findViewById(R.id.comment_create_time));
    this.hotContent = ((TextView)view.findViewById(R.id.comment_content));
    this.hotLikeCount = ((TextView)view.findViewById(R.id.comment_like_count));

    // Listeners are attached only after all lookups are done; a null hotAvatar or likeCount here
    // means the layout lacks that id, and the call throws.
    this.hotAvatar.setOnClickListener(new GifCommentUserClickListener(this, this.adapter));
    this.avatar.setOnClickListener(new CircleDetailGifUserClickListener(this, this.adapter));
    // The like-count and whole-row listeners come from adapter factory methods that take this
    // holder, unlike the two avatar listeners, which are constructed directly.
    this.likeCount.setOnClickListener(this.adapter.createActionClickListener(this));
    view.setOnClickListener(this.adapter.createItemClickListener(this));
  }
}
