/*
 * Cancel action for a settings dialog. onFinishClick is empty, so choosing it changes no setting
 * and no fragment state.
 */
package com.quanoria.max99.ui.fragment;

import com.quanoria.max99.util.FinishClickListener;

class SettingCancelCallback implements FinishClickListener {
	final SettingFragment settingFragment;

	SettingCancelCallback(SettingFragment settingFragment) {
		this.settingFragment = settingFragment;
	}

	@Override
	public void onFinishClick() {
	}
}
