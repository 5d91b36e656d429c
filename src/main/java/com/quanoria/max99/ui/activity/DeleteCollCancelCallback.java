/*
 * Cancel callback for the delete-saved-items dialog. It does nothing, so selectedIds and the list
 * stay as they were.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.FinishClickListener;

class DeleteCollCancelCallback implements FinishClickListener {

	final DeleteCollClickListener parent;
	DeleteCollCancelCallback(DeleteCollClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onFinishClick() {

	}

}
