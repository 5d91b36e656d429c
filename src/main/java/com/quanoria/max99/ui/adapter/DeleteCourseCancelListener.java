/*
 * Cancel handler for the course deletion dialog; its empty body sends no request and leaves the
 * list unchanged.
 */
package com.quanoria.max99.ui.adapter;

import com.quanoria.max99.util.FinishClickListener;

class DeleteCourseCancelListener implements FinishClickListener {

    final CourseLongClickListener outer;

    DeleteCourseCancelListener(CourseLongClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onFinishClick() {
        // empty
    }
}
