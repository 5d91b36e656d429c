/*
 * Clears cached files after the user confirms. It deletes the storage directory returned by
 * StorageUtils and the xozaa_api folder under AppConstants.basePath, then shows the remaining size
 * and a success toast.
 */
package com.quanoria.max99.ui.fragment;

import android.widget.Toast;

import com.quanoria.max99.config.AppConstants;
import com.quanoria.max99.config.StorageUtils;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.FileSizeUtils;
import com.quanoria.max99.util.FinishClickListener;

import java.io.File;

class SettingClearCacheCallback implements FinishClickListener {
	final SettingFragment settingFragment;

	SettingClearCacheCallback(SettingFragment settingFragment) {
		this.settingFragment = settingFragment;
	}

	@Override
	public void onFinishClick() {
		CommonUtils.delete(new File(StorageUtils.getSDCardPath(settingFragment.getActivity())));
		CommonUtils.delete(new File(AppConstants.basePath, "xozaa_api"));
		// The size is read after both deletions, so the label shows what remains rather than the
		// size before clearing.
		settingFragment.cacheSizeText
				.setText(FileSizeUtils.getAutoFileOrFilesSize(StorageUtils.getSDCardPath(settingFragment.getActivity())));
		Toast.makeText(settingFragment.getActivity(), "删除成功", Toast.LENGTH_LONG).show();

	}
}
