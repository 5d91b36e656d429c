/*
 * Forwards debounced clicks on a CourseFinishDialog view to the dialog's onClick, passing the
 * clicked view along.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CourseFinishDialogCloseClickListener extends DebouncingOnClickListener {
    final CourseFinishDialog$$ViewBinder binder;
    final CourseFinishDialog dialog;

    CourseFinishDialogCloseClickListener(CourseFinishDialog$$ViewBinder binder,CourseFinishDialog dialog) {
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
