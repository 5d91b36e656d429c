/*
 * Handles the category 2 filter button: it stores the category, limits the list to pull-down,
 * empties the shown rows and starts a refresh.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

class OutWallFilterTwoListener implements OnClickListener {
	final OutWallFragment outWallFragment;

	OutWallFilterTwoListener(OutWallFragment outWallFragment) {
		this.outWallFragment = outWallFragment;
	}

	@Override
	public void onClick(View v) {
		outWallFragment.category = 2;
		// 设置下拉和上拉的模式
		outWallFragment.listView.setMode(Mode.PULL_FROM_START);

		// Rows of the previous category are dropped, and the adapter is told, before the refresh
		// begins.
		outWallFragment.dataList.clear();
		outWallFragment.adapter.notifyDataSetChanged();

		// 开始刷新
		outWallFragment.listView.setRefreshing();
	}
}
