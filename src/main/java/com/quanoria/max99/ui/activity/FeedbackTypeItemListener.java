/*
 * Applies a feedback-type pick. The index which selects the label from typeNames and the value for
 * feedbackType from typeValues, so both arrays must match in order and length.
 */
package com.quanoria.max99.ui.activity;

import android.content.DialogInterface;

class FeedbackTypeItemListener implements DialogInterface.OnClickListener {
    final FeedbackTypeDialogListener activity;

    FeedbackTypeItemListener(FeedbackTypeDialogListener a) {
        this.activity = a;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.activity.typeText.setText(this.activity.activity.typeNames[which]);
        this.activity.activity.feedbackType = this.activity.activity.typeValues[which];
    }
}
