/*
 * SearchDialog whose search callback opens CourseSearchActivity through startMethod with the
 * entered text, then closes the dialog.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;

class TrainingCampSearchDialog extends SearchDialog {

    final TrainingCampMainActivity owner;

    TrainingCampSearchDialog(TrainingCampMainActivity owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void search(String text) {
        CourseSearchActivity.startMethod(owner, text);
        dismiss();
    }
}
