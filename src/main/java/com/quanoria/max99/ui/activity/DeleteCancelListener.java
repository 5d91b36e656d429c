/*
 * Cancel handler for the delete-game dialog; it does nothing, so the game row and its item stay.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.FinishClickListener;

class DeleteCancelListener implements FinishClickListener{

	final GameLongClickListener parent;
	
	DeleteCancelListener(GameLongClickListener p){
		parent=p;
	}
	
	@Override
	public void onFinishClick() {
		// 不删除
	}

}
