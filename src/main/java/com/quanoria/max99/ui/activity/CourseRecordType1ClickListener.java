/*
 * Forwards debounced clicks on a CourseRecordActivity view to the activity's onClick, passing the
 * clicked view along.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CourseRecordType1ClickListener extends DebouncingOnClickListener {
    final CourseRecordActivity$$ViewBinder binder;
    final CourseRecordActivity activity;

    CourseRecordType1ClickListener(CourseRecordActivity$$ViewBinder binder,CourseRecordActivity activity) {
            this.binder = binder;
            this.activity = activity;
        }

    @Override
    public void doClick(View view) {
            // The base class drops repeat taps until it re-enables, so a quick double tap arrives
            // once.
            activity.onClick(view);
        }
}
