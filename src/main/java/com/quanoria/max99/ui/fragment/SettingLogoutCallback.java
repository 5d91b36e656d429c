/*
 * Logs the user out on confirmation. It calls CommonUtils.loginout, turns the button into a green
 * login prompt, ends the chat session through EMChatManager and confirms with a toast.
 */
package com.quanoria.max99.ui.fragment;

import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.quanoria.max99.R;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.FinishClickListener;

class SettingLogoutCallback implements FinishClickListener {
	final SettingFragment settingFragment;

	SettingLogoutCallback(SettingFragment settingFragment) {
		this.settingFragment = settingFragment;
	}

	@Override
	public void onFinishClick() {
		CommonUtils.loginout(settingFragment.getActivity());
		settingFragment.loginLogoutText.setText("登录账户");
		// getResources requires the fragment to be attached to its activity when this runs.
		settingFragment.loginLogoutLayout.setBackgroundColor(settingFragment.getResources().getColor(R.color.green4));
		EMChatManager.getInstance().logout();
		Toast.makeText(settingFragment.getActivity(), "退出成功", Toast.LENGTH_LONG).show();
	}
}
