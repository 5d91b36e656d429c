/*
 * Search dialog on the hot-and-new screen that opens course search with the entered key and then
 * closes itself.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;

class HotAndNewSearchDialog extends SearchDialog{
	final HotAndNewTrainActivity activity;
	HotAndNewSearchDialog(HotAndNewTrainActivity activity ,Context context) {
		super(context);
		this.activity = activity;
	}
	@Override
	public void search(String key) {
		CourseSearchActivity.startMethod(activity, key);
		dismiss();
	}
}
