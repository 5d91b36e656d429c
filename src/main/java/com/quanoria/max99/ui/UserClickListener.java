package com.quanoria.max99.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quanoria.max99.common.StorageUtils;
import com.quanoria.max99.ui.activity.UserInfoActivity;

/**
 * Click on a user's avatar or name: opens that user's profile (UserInfoActivity reads the uid
 * from StorageUtils.targetUid). clickListener and listener are the same listener.
 */
public class UserClickListener {

	public final View.OnClickListener clickListener;
	public final View.OnClickListener listener;

	public UserClickListener(final Context context, final String uid) {
		clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StorageUtils.targetUid = uid;
				context.startActivity(new Intent(context, UserInfoActivity.class));
			}
		};
		listener = clickListener;
	}
}
