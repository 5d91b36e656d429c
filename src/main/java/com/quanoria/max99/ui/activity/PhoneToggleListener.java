/*
 * Switch listener that, when checked, enables the activity's onlinePrice field, focuses it and
 * shows the soft keyboard for it; when unchecked, it disables the field and makes it unfocusable.
 */
package com.quanoria.max99.ui.activity;

import android.widget.CompoundButton;

class PhoneToggleListener implements CompoundButton.OnCheckedChangeListener {

	final ShsqEndActivity activity;

	PhoneToggleListener(ShsqEndActivity shsq) {
		activity = shsq;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.onlinePrice.setText("");
			activity.onlinePrice.setEnabled(true);
			activity.onlinePrice.setFocusable(true);
			activity.onlinePrice.setFocusableInTouchMode(true);
			activity.onlinePrice.requestFocus();
			activity.showKey(activity.onlinePrice);
		} else {
			// Both branches clear the field, so any typed price is lost on every toggle.
			activity.onlinePrice.setText("");
			activity.onlinePrice.setEnabled(false);
			activity.onlinePrice.setFocusable(false);
		}
	}

}
