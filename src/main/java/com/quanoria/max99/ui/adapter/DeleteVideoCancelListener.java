/*
 * Cancel action of the delete-video dialog; it does nothing, so the file, its rows and the list
 * stay.
 */
package com.quanoria.max99.ui.adapter;

import com.quanoria.max99.util.FinishClickListener;

class DeleteVideoCancelListener implements FinishClickListener {
    final VideoCacheLongClickListener holder;

    DeleteVideoCancelListener(VideoCacheLongClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onFinishClick() {

    }
}
