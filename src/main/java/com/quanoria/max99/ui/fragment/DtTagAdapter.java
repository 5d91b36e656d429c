/*
 * Builds the DtFragment tag grid, where each cell shows a tag's name, image and check state.
 * Images load asynchronously through ImageCache, and its replies go to DtTagImageHandler. That
 * handler finds the target ImageView inside the last parent passed to getView, using the view tag
 * set here.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.TagItem;
import com.quanoria.max99.util.ImageCache;

/**
 * Grid adapter over fragment.tagList. It keeps no copy, so rows follow the fragment's list at draw
 * time.
 */
public class DtTagAdapter extends BaseAdapter {
  
  final DtFragment fragment;
  
  /* vars -------------------------------------------- */
  private Context context;
  /**
   * Set on every getView call; DtTagImageHandler searches this parent for the ImageView whose tag
   * matches a reply.
   */
  ViewGroup parent;
  /**
   * One handler serves every image request from this adapter, so replies are matched to cells only
   * by view tag.
   */
  Handler handler = new DtTagImageHandler(this);
  
  /* creation ------------------------------------------ */
  public DtTagAdapter(DtFragment fragment,Context context) {
    this.fragment = fragment;
    this.context = context;
  }
  
  @Override
  public int getCount() {
    return fragment.tagList.size();
  }
  
  @Override
  public Object getItem(int position) {
    // Returns the position, not the TagItem, so callers read fragment.tagList.
    return position;
  }
  
  @Override
  public long getItemId(int position) {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    this.parent = parent;
    DtTagViewHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.dt_tag_grid_item, null);
      holder = new DtTagViewHolder(this);
      holder.nameView = (TextView)convertView.findViewById(R.id.nameView);
      holder.imageView = (ImageView)convertView.findViewById(R.id.imageView);
      holder.checkBox = (CheckBox)convertView.findViewById(R.id.checkView);
      convertView.setTag(holder);
    } else {
      holder = (DtTagViewHolder) convertView.getTag();
    }
    TagItem tag = fragment.tagList.get(position);
    // The view tag is the image URL joined with the position, so "a.png" at position 3 gives
    // "a.png3". DtTagImageHandler finds this view only if the "name" in its reply equals that key.
    holder.imageView.setTag(tag.getImgsrc() + position);
    holder.nameView.setText(tag.getName());
    ImageCache.loadBitmap(context, tag.getImgsrc(), true, position, handler);
    // An isSelect of "1" checks the box and any other value unchecks it; both branches are needed
    // because recycled views keep their old state.
    if(tag.getIsSelect().equals("1")){
      holder.checkBox.setChecked(true);
    }else{
      holder.checkBox.setChecked(false);
    }
    return convertView;
  }
  
}
