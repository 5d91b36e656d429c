/*
 * Holds the child views of one conversation row, including the round avatar and the identity
 * badge. ConversationAdapter finds them once per inflated view and reuses them through the tag.
 */
package com.quanoria.max99.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.ui.widget.CircleImageView;

public final class ConversationViewHolder  {
	public TextView nameText;
	public TextView messageText;
	public TextView timeText;
	public TextView unreadText;
	public CircleImageView avatarView;
	public ImageView identityView;
	final ConversationAdapter adapter;
	
	public ConversationViewHolder(ConversationAdapter adapter) {
		this.adapter = adapter;
	}
	
}
