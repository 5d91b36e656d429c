/*
 * Holds one chat row's content, nickname and avatar views. LiveCommAdapter creates one holder per
 * row and stores it as that row's tag.
 */
package com.quanoria.max99.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

public final class LiveCommViewHolder {
	
	final LiveCommAdapter adapter;
  
    public TextView contentView;
	
    public TextView nicknameView;
	
	public ImageView avatarView;

	public LiveCommViewHolder(LiveCommAdapter adapter) {
		this.adapter = adapter;
	}
	
}
