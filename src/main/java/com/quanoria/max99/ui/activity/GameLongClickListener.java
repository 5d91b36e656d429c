package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.ui.model.GameItem;
import com.quanoria.max99.util.CommonUtils;

/**
 * A long press on a game row asks for confirmation before deleting it.
 */
class GameLongClickListener implements View.OnLongClickListener {

	final ShsqEndActivity activity;
	final View view;
	final GameItem item;

	GameLongClickListener(ShsqEndActivity shsq, View v, GameItem g) {
		activity = shsq;
		view = v;
		item = g;
	}

	@Override
	public boolean onLongClick(final View v) {
		CommonUtils.createDoubleButtonDialog(activity.activity, "提示", "确定删除该游戏?",
				"确定", "取消", new DeleteConfirmListener(this),
				new DeleteCancelListener(this));
		// Consumed, so the view's click listener does not also run when the press is released.
		return true;
	}
}
