/*
 * Bound to a game's view in MyGameActivity. A long press opens a dialog confirming deletion of
 * that game, and the confirm callback reads the activity and item stored here.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.ui.model.GameItem;
import com.quanoria.max99.util.CommonUtils;

class DeleteGameLongClickListener implements View.OnLongClickListener {

    final MyGameActivity activity ;
    final GameItem item;
    DeleteGameLongClickListener(MyGameActivity activity, GameItem item) {
        this.activity = activity;
        this.item = item;
    }
    @Override
    public boolean onLongClick(View v) {
        CommonUtils
        .createDoubleButtonDialog(activity.activity,
                "提示", "确定删除该游戏?",
                "确定", "取消",
                new DeleteGameConfirmCallback(this),
                new DeleteGameCancelCallback(this));
        // Returning true consumes the long press, so the row's click does not also fire.
        return true;
    }

}
