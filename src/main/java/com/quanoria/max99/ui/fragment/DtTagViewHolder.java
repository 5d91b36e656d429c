/*
 * Holds the name, image and checkbox views of one tag grid cell, so recycled cells skip
 * findViewById.
 */
package com.quanoria.max99.ui.fragment;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class DtTagViewHolder {
  
  final DtTagAdapter adapter;
  
  public DtTagViewHolder(DtTagAdapter adapter) {
    this.adapter = adapter;
  }
  
  public TextView nameView;
  public ImageView imageView;
  public CheckBox checkBox;
  
}
