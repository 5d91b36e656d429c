/*
 * SearchDialog subclass for RecommendTrainActivity: a search opens CourseSearchActivity with the
 * query, then dismisses the dialog.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;

class RecommendTrainSearchDialog extends SearchDialog {

    private final RecommendTrainActivity activity;

    RecommendTrainSearchDialog(RecommendTrainActivity recommendTrainActivity, Context context) {
        super(context);
        this.activity = recommendTrainActivity;
    }

    @Override
    public void search(String query) {
        CourseSearchActivity.startMethod(activity, query);
        dismiss();
    }

}
