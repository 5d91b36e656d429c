/*
 * Caches the views of a post row in the circle detail list that has two image slots in one row,
 * along with counts and a hot comment block. All lookups run once in the constructor, and the
 * bottom bar starts hidden. Click listeners then go on the comment avatar, author avatar, like
 * count and whole row.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoria.max99.R;

public class CircleDetailRecyclerAdapter$NormalWith12ImagesViewHolder extends RecyclerView.ViewHolder
{

  ImageView avatar;
  ImageView identityBadge;
  TextView nickname;
  TextView createTime;
  TextView content;
  LinearLayout firstRow;
  ImageView image1;
  ImageView image2;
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

  public CircleDetailRecyclerAdapter$NormalWith12ImagesViewHolder(CircleDetailRecyclerAdapter adapter, View view)
  {
    super(view);
    this.adapter = adapter;

    this.avatar = ((ImageView)view.findViewById(R.id.user_image));
    this.identityBadge = ((ImageView)view.findViewById(R.id.iv_identity));
    this.nickname = ((TextView)view.findViewById(R.id.item_title));
    this.createTime = ((TextView)view.findViewById(R.id.text_create_time));
    this.content = ((TextView)view.findViewById(R.id.item_content));
    // firstRow holds the two image slots, but both ImageViews are looked up from the root view,
    // not through the row.
    this.firstRow = ((LinearLayout)view.findViewById(R.id.first_row));
    this.image1 = ((ImageView)view.findViewById(R.id.item_image_1));
    this.image2 = ((ImageView)view.findViewById(R.id.item_image_2));
    this.bottomBar = ((LinearLayout)view.findViewById(R.id.bottom_bar));
    this.shareCount = ((TextView)view.findViewById(R.id.text_share));
    this.commentCount = ((TextView)view.findViewById(R.id.text_comment));
    this.likeCount = ((TextView)view.findViewById(R.id.text_like));
    // The bar is hidden only after its three count views are found; the order does not matter,
    // because findViewById finds views whether or not they are visible.
    this.bottomBar.setVisibility(View.INVISIBLE);

    this.hotCommentLayout = view.findViewById(R.id.layout_hot_comment);
    this.hotAvatar = ((ImageView)view.findViewById(R.id.comment_user_image));
    this.hotNickname = ((TextView)view.findViewById(R.id.comment_nickname));
    this.hotCreateTime = ((TextView)view.findViewById(R.id.comment_create_time));
    this.hotContent = ((TextView)view.findViewById(R.id.comment_content));
    this.hotLikeCount = ((TextView)view.findViewById(R.id.comment_like_count));

    // Both avatar listeners receive this holder and the adapter. RecyclerView reuses holders
    // across rows, so anything read from the holder reflects the row bound at click time.
    this.hotAvatar.setOnClickListener(new NormalWith12ImagesCommentUserClickListener(this, this.adapter));
    this.avatar.setOnClickListener(new NormalWith12ImagesUserClickListener(this, this.adapter));
    this.likeCount.setOnClickListener(this.adapter.createActionClickListener(this));
    // This whole-row listener does not fire for taps on the avatar, hot avatar or like count,
    // since those views consume their own clicks.
    view.setOnClickListener(this.adapter.createItemClickListener(this));
  }
}
