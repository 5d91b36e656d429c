/*
 * Caches the views of a post row in the circle detail list with three image slots and a
 * picture-count label, plus counts and an embedded hot comment block. The constructor finds every
 * child once and hides the bottom bar. It then attaches listeners to the comment avatar, author
 * avatar, like count and whole row, each built with this holder and the adapter.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoria.max99.R;

public class CircleDetailRecyclerAdapter$NormalWith3ImagesViewHolder extends RecyclerView.ViewHolder
{
  ImageView avatar;
  ImageView identityBadge;
  TextView nickname;
  TextView createTime;
  TextView content;
  /**
   * imageRow is found under the first_row id, the same id the two-image holder uses for its row.
   */
  LinearLayout imageRow;
  ImageView image1;
  ImageView image2;
  ImageView image3;
  TextView imageCountText;
  LinearLayout bottomBar;
  TextView shareCount;
  TextView commentCount;
  TextView likeCount;
  final CircleDetailRecyclerAdapter adapter;
  View hotCommentLayout;
  ImageView hotAvatar;
  TextView hotNickname;
  TextView hotCreateTime;
  TextView hotContent;
  TextView hotLikeCount;

  public CircleDetailRecyclerAdapter$NormalWith3ImagesViewHolder(CircleDetailRecyclerAdapter adapter, View view)
  {
    super(view);
    this.adapter = adapter;

    this.avatar = ((ImageView)view.findViewById(R.id.user_image));
    this.identityBadge = ((ImageView)view.findViewById(R.id.iv_identity));
    this.nickname = ((TextView)view.findViewById(R.id.item_title));
    this.createTime = ((TextView)view.findViewById(R.id.text_create_time));
    this.content = ((TextView)view.findViewById(R.id.item_content));
    this.imageRow = ((LinearLayout)view.findViewById(R.id.first_row));
    this.image1 = ((ImageView)view.findViewById(R.id.item_image_1));
    this.image2 = ((ImageView)view.findViewById(R.id.item_image_2));
    this.image3 = ((ImageView)view.findViewById(R.id.item_image_3));
    // Found under text_pictures_num. Together with image3, this label is what this holder has
    // beyond the two-image holder.
    this.imageCountText = ((TextView)view.findViewById(R.id.text_pictures_num));
    this.bottomBar = ((LinearLayout)view.findViewById(R.id.bottom_bar));
    // INVISIBLE keeps the bar's space in the layout, so the row height does not change when the
    // bar's visibility changes later.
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

    // The hot-comment avatar and author avatar each get their own listener type, both constructed
    // with this holder and the adapter rather than taken from an adapter factory.
    this.hotAvatar.setOnClickListener(new NormalWith3ImagesCommentUserClickListener(this, this.adapter));
    this.avatar.setOnClickListener(new NormalWith3ImagesUserClickListener(this, this.adapter));
    this.likeCount.setOnClickListener(this.adapter.createActionClickListener(this));
    // The like count and whole row get their listeners from adapter factory methods that receive
    // this holder; taps on views with their own listeners do not reach this one.
    view.setOnClickListener(this.adapter.createItemClickListener(this));
  }
}
