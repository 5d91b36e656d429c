/*
 * Handles the follow button of a UserListAdapter row, holding that row's item and holder. It
 * passes itself to the result handler it creates: FollowResultHandler after addFans or
 * UnfollowResultHandler after delFans.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.ui.model.UserItem;
import com.quanoria.max99.util.CommonUtils;

class UserFollowClickListener implements View.OnClickListener {

	final UserListAdapter adapter;
	final UserItem item;
	final UserViewHolder holder;

	UserFollowClickListener(UserListAdapter adapter, UserItem item,
			UserViewHolder holder) {
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// Does nothing when logged out. Only isAtt "1" calls addFans. Every other state, including
		// "2" and "3", calls delFans.
		if (CommonUtils.islogin(adapter.context)) {
			// The constant comes first, so a null isAtt falls through to delFans instead of
			// throwing.
			if ("1".equals(item.getIsAtt())) {
				UserRequest.addFans(adapter.context, item.getId(), true,
						new FollowResultHandler(this));
			} else {
				UserRequest.delFans(adapter.context, item.getId(), true,
						new UnfollowResultHandler(this));
			}
		}
	}

}
