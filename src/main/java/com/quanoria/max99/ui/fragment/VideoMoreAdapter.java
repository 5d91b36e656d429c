/*
 * Builds the grid of further videos from VideoMoreFragment.items. Each cell shows a title, author,
 * count, thumbnail and round avatar. Both images are requested from ImageCache through one
 * VideoMoreImageHandler. That handler finds its target in the last parent by view tag, so each
 * image needs a distinct tag.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.VideoItem;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.ImageCache;

public class VideoMoreAdapter extends BaseAdapter {
  
  final VideoMoreFragment fragment;
  
  /* vars -------------------------------------------- */
  private Context context;
  /**
   * Updated on every getView call; VideoMoreImageHandler searches this parent for the view tagged
   * with a reply's name.
   */
  ViewGroup parent;
  Handler handler = new VideoMoreImageHandler(this);
  
  /* creation ------------------------------------------ */
  public VideoMoreAdapter(VideoMoreFragment fragment,Context context) {
    this.fragment = fragment;
    this.context = context;
  }
  
  @Override
  public int getCount() {
    return fragment.items.size();
  }
  
  @Override
  public Object getItem(int position) {
    // Returns the position rather than the VideoItem, so callers read fragment.items directly, as
    // VideoMoreItemClickListener does.
    return position;
  }
  
  @Override
  public long getItemId(int position) {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    this.parent = parent;
    VideoMoreViewHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.video_more_grid_item, null);
      holder = new VideoMoreViewHolder(this);
      holder.titleView = (TextView) convertView.findViewById(R.id.titleView);
      holder.numsView = (TextView) convertView.findViewById(R.id.numsView);
      holder.authorView = (TextView) convertView.findViewById(R.id.authorView);
      holder.thumbView = (ImageView) convertView.findViewById(R.id.imageView);
      holder.avatarView = (CircleImageView) convertView.findViewById(R.id.avatarView);
      convertView.setTag(holder);
    } else {
      holder = (VideoMoreViewHolder) convertView.getTag();
    }
    // The background is set on every bind, whether the view is new or recycled, so each cell
    // starts from item_default_bg.
    convertView.setBackgroundColor(fragment.getResources().getColor(R.color.item_default_bg));
    // The cast requires every entry in items to be a VideoItem.
    VideoItem videoitem = (VideoItem) fragment.items.get(position);
    holder.titleView.setText(videoitem.getTitle());
    holder.authorView.setText(videoitem.getAuth());
    holder.numsView.setText(videoitem.getNums());
    // The tag is the URL plus the position, so "t.jpg" at position 2 gives "t.jpg2". It is set
    // before loadBitmap so a reply can find this view.
    holder.thumbView.setTag(videoitem.getThumb() + position);
    ImageCache.loadBitmap(fragment.getActivity(), videoitem.getThumb(), true, position, handler);
    holder.avatarView.setTag(videoitem.getAvatar() + position);
    ImageCache.loadBitmap(fragment.getActivity(), videoitem.getAvatar(), true, position, handler);
    return convertView;
  }
  
}
