/*
 * Holds the widgets of one user row (avatar, nickname, follow button, identity and rank images,
 * and sign text) plus a reference back to the owning UserListAdapter.
 */
package com.quanoria.max99.ui.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.ui.widget.CircleImageView;

public final class UserViewHolder {

	public CircleImageView avatar;

	public TextView nicknameText;

	public ImageButton followButton;

	public ImageView identityImage;
	public ImageView rankImage;

	public TextView signText;

	final UserListAdapter adapter;

	public UserViewHolder(UserListAdapter adapter) {
		this.adapter = adapter;
	}

}
