/*
 * Keeps the TagListModifyItemClickListener that made it. Its onFinishClick has an empty body, so
 * this callback takes no action.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.FinishClickListener;

class TagDeleteCancelListener implements FinishClickListener {
	final TagListModifyItemClickListener parent;

	TagDeleteCancelListener(TagListModifyItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onFinishClick() {
	}
}
