/*
 * Confirm handler for the delete-game dialog: it removes the long-pressed game's view from the
 * list layout and its item from the static gameItems list.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.FinishClickListener;

class DeleteConfirmListener implements FinishClickListener{

	final GameLongClickListener parent;
	
	DeleteConfirmListener(GameLongClickListener p){
		parent=p;
	}
	
	@Override
	public void onFinishClick() {
		parent.activity.gameListLayout.removeView(parent.view);
		ShsqEndActivity.gameItems.remove(parent.item);
	}

}
