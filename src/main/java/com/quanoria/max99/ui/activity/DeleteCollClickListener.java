/*
 * Handles the delete button in MyCollActivity. It builds a comma-joined id string from selectedIds
 * into activity.selectedIdList. If that string is null or empty it shows a toast; otherwise it
 * opens a confirm dialog whose confirm callback sends the string.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.util.CommonUtils;

class DeleteCollClickListener implements View.OnClickListener {

	final MyCollActivity activity;
	DeleteCollClickListener(MyCollActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// Join the selected ids into a comma separated list
		activity.selectedIdList = "";
		for(Object key : activity.selectedIds.keySet()) {
			// Each key gets a leading comma, so ids 4 and 9 give ",4,9" or ",9,4", depending on
			// the map's key order.
			activity.selectedIdList += "," + key ;
		}
		if(CommonUtils.StrIsNull(activity.selectedIdList)) {
			activity.showToast("请选择删除项~");
		} else {
			CommonUtils.createDoubleButtonDialog(activity.activity,
					"提示", "确认删除收藏",
					"确定", "取消",
					new DeleteCollConfirmCallback(this),
					new DeleteCollCancelCallback(this));
		}
		
	}

}
