/*
 * Records the tapped grid position in selectedIndex before calling showPhotoActionPop, so the
 * selection is already set when that popup opens.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ModifyShopItemClickListener implements AdapterView.OnItemClickListener {
	final ModifyShopActivity activity;

	ModifyShopItemClickListener(ModifyShopActivity modifyshopactivity) {
		activity = modifyshopactivity;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		activity.selectedIndex = i;
		activity.showPhotoActionPop();
	}
}
