/*
 * Sends a follow request for a post's author only when the user is logged in. The constructor used
 * decides which Handler gets the reply: the adapter form leaves holder and viewHolder null, and
 * the row form leaves adapter null.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.view.View;

import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.ui.model.DtItem;
import com.quanoria.max99.util.CommonUtils;

/**
 * Sends a follow request for the item's author. From OutWallAdapter the reply goes to
 * FollowResultHandler; from a DtItemViewHolder row FollowHandler receives the result.
 */
class FollowClickListener implements android.view.View.OnClickListener{
    final OutWallAdapter adapter;
    final DtItem item;
    final DtItemViewHolder holder;
    final Context context;
    final DtItemViewHolder viewHolder;
    FollowClickListener(OutWallAdapter adapter, DtItem item) {
        this.adapter = adapter;
        this.item = item;
        this.holder = null;
        this.context = adapter.context;
        this.viewHolder = null;
    }

	FollowClickListener(final DtItemViewHolder holder,
			final Context context, final DtItem item,DtItemViewHolder viewHolder){
		this.adapter = null;
		this.holder = holder;
		this.context = context;
		this.item = item;
		this.viewHolder = viewHolder;
	}

    @Override
    public void onClick(View v) {
        // If the user is not logged in, nothing is sent and the tap has no effect here.
        if (CommonUtils.islogin(context)) {
            // A non-null adapter means the first constructor was used, so FollowResultHandler gets
            // the reply and reads adapter and item from this listener.
            UserRequest.addFans(context, item.getUid(), true,
                    adapter != null ? new FollowResultHandler(this) : new FollowHandler(this));

        }
    }
}
