/*
 * Opens the order from the play screen once PlayHandler has stored an orderId. If the logged-in
 * uid differs from buyerUid, the order-anchor screen opens; otherwise the order-info screen opens.
 * Either screen is passed the id.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.quanoria.max99.ui.activity.OrderAnchorInfoActivity;
import com.quanoria.max99.ui.activity.OrderInfoActivity;
import com.quanoria.max99.util.CommonUtils;

class PlayOrderClickListener implements OnClickListener {
	final PlayFragment playFragment;

	PlayOrderClickListener(PlayFragment playFragment) {
		this.playFragment = playFragment;
	}

	@Override
	public void onClick(View v) {
		// When CommonUtils.StrIsNull accepts orderId, the click does nothing.
		if (!CommonUtils.StrIsNull(playFragment.orderId)) {
			if (!playFragment.userInfo.getUidd().equals(playFragment.buyerUid)) {
				// 不相同，自己的订单由他人接单
				playFragment.startActivity(new Intent(playFragment.getActivity(), OrderAnchorInfoActivity.class)
						.putExtra("id", playFragment.orderId));
			} else {
				// 相同，自己的订单由自己来接单
				playFragment.startActivity(
						new Intent(playFragment.getActivity(), OrderInfoActivity.class).putExtra("id", playFragment.orderId));
			}

		}
	}
}
