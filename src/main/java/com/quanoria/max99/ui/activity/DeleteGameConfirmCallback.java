/*
 * Confirm callback for the delete-game dialog. It sends a delete request for the long-pressed
 * game's id, and the result is posted to the activity's handler.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.http.api.AnchorApi;
import com.quanoria.max99.util.FinishClickListener;

class DeleteGameConfirmCallback implements FinishClickListener {

    final DeleteGameLongClickListener parent;
    DeleteGameConfirmCallback(DeleteGameLongClickListener parent) {
        this.parent = parent;
    }
    @Override
    public void onFinishClick() {
        AnchorApi.deleteGameService(parent.activity.activity, parent.item.getId(), true, parent.activity.handler);
    }

}
