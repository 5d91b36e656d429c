/*
 * Switches MyCollActivity between browse mode (editMode 0) and edit mode (1). Entering edit mode
 * shows the bottom bar and relabels the button. Leaving it also clears the selections. When the
 * list is empty, the click only shows a toast.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class EditCollClickListener implements View.OnClickListener {

	final MyCollActivity activity;
	EditCollClickListener(MyCollActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if(activity.items.size() == 0){
			activity.showToast("您还没有收藏,赶紧去收藏东西吧~");
		} else {
			if(activity.editMode == 0){
				activity.editMode = 1;
				activity.editButton.setText("完成");
				activity.bottomLayout.setVisibility(View.VISIBLE);
			} else {
				activity.editMode = 0;
				activity.editButton.setText("编辑");
				activity.selectedIds.clear();
				activity.bottomLayout.setVisibility(View.GONE);
			}
			// Redraws so rows show or hide their checkboxes for the new mode.
			activity.adapter.notifyDataSetChanged();
		}

	}

}
