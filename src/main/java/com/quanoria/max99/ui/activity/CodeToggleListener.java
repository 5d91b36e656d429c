/*
 * Switch listener that, when checked, enables the activity's offlinePrice field, focuses it and
 * shows the soft keyboard for it; when unchecked, it disables the field and makes it unfocusable.
 */
package com.quanoria.max99.ui.activity;

import android.widget.CompoundButton;

class CodeToggleListener implements CompoundButton.OnCheckedChangeListener {
	
	final ShsqEndActivity activity;
	
	CodeToggleListener(ShsqEndActivity shsq){
		activity=shsq;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// Both branches clear the field, so any typed price is lost on every toggle.
			activity.offlinePrice.setText("");
			activity.offlinePrice.setEnabled(true);
			activity.offlinePrice.setFocusable(true);
			activity.offlinePrice.setFocusableInTouchMode(true);
			activity.offlinePrice.requestFocus();
			activity.showKey(activity.offlinePrice);
		} else {
			activity.offlinePrice.setText("");
			activity.offlinePrice.setEnabled(false);
			activity.offlinePrice.setFocusable(false);
		}
	}

}
