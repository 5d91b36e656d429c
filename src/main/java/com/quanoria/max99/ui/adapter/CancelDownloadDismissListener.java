/*
 * Cancel action of the cancel-download dialog; it does nothing, so the task and its row stay as
 * they were.
 */
package com.quanoria.max99.ui.adapter;

import com.quanoria.max99.util.FinishClickListener;

class CancelDownloadDismissListener implements FinishClickListener {
    final VideoCacheItemLongClickListener holder;

    CancelDownloadDismissListener(VideoCacheItemLongClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onFinishClick() {
    }
}
