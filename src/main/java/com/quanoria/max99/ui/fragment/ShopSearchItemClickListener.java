/*
 * Opens a search result's url on tap. Positions are shifted by one: position 0 is ignored,
 * position 1 opens items[0] and position 5 opens items[4].
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.quanoria.max99.ui.model.ShopItem;
import com.quanoria.max99.util.CommonUtils;

// 精品搜索
class ShopSearchItemClickListener implements OnItemClickListener {
	final ShopSearchFragment shopSearchFragment;

	ShopSearchItemClickListener(ShopSearchFragment shopSearchFragment) {
		this.shopSearchFragment = shopSearchFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (position >= 1) {
			ShopItem item = shopSearchFragment.items.get(position - 1);

			CommonUtils.starturl(shopSearchFragment.getActivity(), item.getUrl());
		}
	}
}
