package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.quanoria.max99.app.StorageUtils;

class OrderInfoUserClickListener implements OnClickListener {
	final OrderInfoActivity activity;
	
	OrderInfoUserClickListener(OrderInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The target user travels through the static StorageUtils.targetUid, not the intent, so
		// it must be set before starting.
		StorageUtils.targetUid = activity.orderItem.getSelleruid();
		Intent intent = new Intent(activity.activity, UserInfoActivity.class);
		intent.putExtra("new", "1");
		activity.startActivity(intent);
	}
}
