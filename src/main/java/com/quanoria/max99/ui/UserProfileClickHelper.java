package com.quanoria.max99.ui;

import android.content.Context;

/**
 * Opens a user's profile on click, as UserClickListener.
 */
public class UserProfileClickHelper extends UserClickListener {

	public UserProfileClickHelper(Context context, String uid) {
		super(context, uid);
	}
}
