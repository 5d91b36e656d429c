/*
 * Another settings dialog action whose onFinishClick is empty, so choosing it runs no code and
 * leaves the fragment unchanged.
 */
package com.quanoria.max99.ui.fragment;

import com.quanoria.max99.util.FinishClickListener;

class SettingDismissCallback implements FinishClickListener {
	final SettingFragment settingFragment;

	SettingDismissCallback(SettingFragment settingFragment) {
		this.settingFragment = settingFragment;
	}

	@Override
	public void onFinishClick() {
	}
}
