/*
 * Shows a titled list dialog of typeNames. The picked index goes to FeedbackTypeItemListener,
 * which applies it to the help screen.
 */
package com.quanoria.max99.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class FeedbackTypeDialogListener implements View.OnClickListener {
    final OrderAnchorHelpActivity activity;

    FeedbackTypeDialogListener(OrderAnchorHelpActivity a) {
        this.activity = a;
    }

    public void onClick(View v) {
        new AlertDialog.Builder(this.activity.activity).setTitle("选择类型").setItems(this.activity.typeNames, new FeedbackTypeItemListener(this)).show();
    }
}
