/*
 * Shows the selected-image count on the confirm button. A count of 3 gives the label "完成(3)".
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.ui.adapter.OnSelectCountListener;

class ImageGridSelectListener implements OnSelectCountListener {
	final ImageGridActivity activity;

	ImageGridSelectListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListen(int count) {
		activity.confirmButton.setText("完成(" + count + ")");
	}

}
