/*
 * Caches the views of a long-article post row in the circle detail list: author line, title,
 * description, cover image, counts and an embedded hot comment block. The constructor does all
 * lookups first and hides the bottom bar. It then attaches listeners to the comment avatar, author
 * avatar, like count and whole row, each built with this holder.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoria.max99.R;

public class CircleDetailRecyclerAdapter$LongArticleViewHolder extends RecyclerView.ViewHolder
{
  ImageView avatar;
  ImageView identityBadge;
  TextView nickname;
  TextView createTime;
  TextView title;
  TextView description;
  ImageView coverImage;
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

  public CircleDetailRecyclerAdapter$LongArticleViewHolder(CircleDetailRecyclerAdapter adapter, View view)
  {
    super(view);
    this.adapter = adapter;

    this.avatar = ((ImageView)view.findViewById(R.id.user_image));
    this.identityBadge = ((ImageView)view.findViewById(R.id.iv_identity));
    this.nickname = ((TextView)view.findViewById(R.id.item_title));
    this.createTime = ((TextView)view.findViewById(R.id.text_create_time));
    // The title is read from the item_info id and the description from content_3, unlike the image
    // rows, which use item_content for their text.
    this.title = ((TextView)view.findViewById(R.id.item_info));
    this.description = ((TextView)view.findViewById(R.id.content_3));
    this.coverImage = ((ImageView)view.findViewById(R.id.item_image));
    this.bottomBar = ((LinearLayout)view.findViewById(R.id.bottom_bar));
    // Hidden as INVISIBLE right after lookup, so the bar still takes its space; the count views
    // inside stay referenced and can have their text set while hidden.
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

    this.hotAvatar.setOnClickListener(new LongArticleCommentUserClickListener(this, this.adapter));
    this.avatar.setOnClickListener(new CircleDetailLongArticleUserClickListener(this, this.adapter));
    // The like count and the whole row get their listeners from the same adapter methods that the
    // other post holders call, each passing its own holder.
    this.likeCount.setOnClickListener(this.adapter.createActionClickListener(this));
    view.setOnClickListener(this.adapter.createItemClickListener(this));
  }
}
