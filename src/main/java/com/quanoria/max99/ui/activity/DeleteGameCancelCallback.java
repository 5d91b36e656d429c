/*
 * Cancel callback for the delete-game dialog opened by DeleteGameLongClickListener. It does
 * nothing, so the game stays in the list.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.FinishClickListener;

class DeleteGameCancelCallback implements FinishClickListener {

    final DeleteGameLongClickListener parent;
    DeleteGameCancelCallback(DeleteGameLongClickListener parent) {
        this.parent = parent;
    }
    @Override
    public void onFinishClick() {

    }

}
