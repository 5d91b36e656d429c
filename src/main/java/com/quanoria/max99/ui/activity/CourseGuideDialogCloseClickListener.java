/*
 * Forwards debounced clicks on a CourseGuideDialog view to the dialog's onClick, passing the
 * clicked view along.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CourseGuideDialogCloseClickListener extends DebouncingOnClickListener {
    final CourseGuideDialog$$ViewBinder binder;
    final CourseGuideDialog dialog;

    CourseGuideDialogCloseClickListener(CourseGuideDialog$$ViewBinder binder,CourseGuideDialog dialog) {
            this.binder = binder;
            this.dialog = dialog;
        }

    @Override
    public void doClick(View view) {
            // The base class drops repeat taps until it re-enables, so a quick double tap arrives
            // once.
            dialog.onClick(view);
        }
}
