/*
 * Cancel action of the delete-all-hero-videos dialog; it does nothing, leaving files and database
 * rows untouched.
 */
package com.quanoria.max99.ui.adapter;

import com.quanoria.max99.util.FinishClickListener;

class DeleteHeroVideosCancelListener implements FinishClickListener {
    final VideoHasCacheHeroLongClickListener holder;

    DeleteHeroVideosCancelListener(VideoHasCacheHeroLongClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onFinishClick() {
    }
}
