/*
 * Asks before deleting a tapped tag. The dialog names the tag between # marks. The confirm
 * listener gets the tag and its index, and the cancel listener gets only this object.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quanoria.max99.ui.model.TagItem;
import com.quanoria.max99.util.CommonUtils;

class TagListModifyItemClickListener implements AdapterView.OnItemClickListener {
	final TagListModifyActivity activity;

	TagListModifyItemClickListener(TagListModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		// Reads this activity's own list field, and i is used directly as its index.
		TagItem tagitem = this.activity.list.get(i);
		CommonUtils.createDoubleButtonDialog(this.activity.activity, "提示",
				"确定删除标签 #" + tagitem.getName() + "# 吗?", "确定", "取消",
				new TagDeleteConfirmListener(this, tagitem, i),
				new TagDeleteCancelListener(this));
	}
}
