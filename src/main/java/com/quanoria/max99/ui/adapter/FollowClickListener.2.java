package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.view.View;

import com.quanoria.max99.http.api.UserApi2;
import com.quanoria.max99.ui.model.DtItem;
import com.quanoria.max99.util.CommonUtils;

/**
 * Sends a follow request for the item's author. FollowHandler receives the result.
 */
class FollowClickListener implements View.OnClickListener{
	final DtItemViewHolder holder;
	final Context context;
	final DtItem item;
	final DtItemViewHolder viewHolder;
	FollowClickListener(final DtItemViewHolder holder,
			final Context context, final DtItem item,DtItemViewHolder viewHolder){
		this.holder = holder;
		this.context = context;
		this.item = item;
		this.viewHolder = viewHolder;
	}
	@Override
	public void onClick(View v) {
		// When not logged in, the tap does nothing.
		if(CommonUtils.islogin(context)){
			UserApi2.addFans(context,item.getUid(),true,new FollowHandler(this));
		}
	
	}
}
