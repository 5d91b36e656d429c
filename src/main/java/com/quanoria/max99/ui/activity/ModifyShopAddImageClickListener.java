/*
 * Sets selectedIndex to -1, where a grid item click stores a position, then opens the popup
 * through showpop.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class ModifyShopAddImageClickListener implements
		android.view.View.OnClickListener {
	final ModifyShopActivity activity;

	ModifyShopAddImageClickListener(ModifyShopActivity modifyshopactivity) {
		activity = modifyshopactivity;
	}

	public void onClick(View view) {
		activity.selectedIndex = -1;
		activity.showpop();
	}
}
