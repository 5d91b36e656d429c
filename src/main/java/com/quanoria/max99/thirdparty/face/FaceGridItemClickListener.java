/*
 * Turns a tap on a face grid cell into a FaceItem and hands it to the layout's corpus-selected
 * listener.
 */
package com.quanoria.max99.thirdparty.face;

import android.view.View;
import android.widget.AdapterView;

/**
 * 
 *	表情选中事件监听器
 */
class FaceGridItemClickListener implements AdapterView.OnItemClickListener {
	FaceGridItemClickListener(FaceRelativeLayout faceList) {
		this.layout = faceList;
	}  

	final FaceRelativeLayout layout;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Looks up the adapter for the layout's current page, so position is read within that
		// page's grid only.
		FaceAdapter adapter = (FaceAdapter)layout.faceAdapters.get(layout.currentPage);
		FaceItem tempFaceItem = (FaceItem) adapter.getItem(position);
		layout.onCorpusSelectedListener.onCorpusSelected(tempFaceItem);
	}
}
