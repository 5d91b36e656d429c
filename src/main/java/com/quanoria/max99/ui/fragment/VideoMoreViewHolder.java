/*
 * View references for one more-videos grid cell, filled once when the cell is inflated and reused
 * when it is recycled.
 */
package com.quanoria.max99.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

public final class VideoMoreViewHolder {
  
  final VideoMoreAdapter adapter;
  
  public VideoMoreViewHolder(VideoMoreAdapter adapter) {
    this.adapter = adapter;
  }
  
  public TextView titleView;
  public TextView authorView;
  public ImageView thumbView;
  public ImageView avatarView;
  public TextView numsView;
  
}
