package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.FinishClickListener;

/**
 * Confirm action for OrderInfoActivity dialogs that does nothing when chosen; the stored activity
 * is not used.
 */
class OrderInfoEmptyFinishListener implements FinishClickListener {
	final OrderInfoActivity activity;
	
	OrderInfoEmptyFinishListener(OrderInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onFinishClick() {
		
	}
}
