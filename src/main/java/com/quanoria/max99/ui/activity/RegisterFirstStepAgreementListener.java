/*
 * Click listener that opens UserAgreementActivity from RegisterFirstStepActivity without finishing
 * it, so back returns to the first registration step.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;

class RegisterFirstStepAgreementListener implements View.OnClickListener {
    private final RegisterFirstStepActivity activity;

    RegisterFirstStepAgreementListener(RegisterFirstStepActivity registerFirstStepActivity) {
        this.activity = registerFirstStepActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity, UserAgreementActivity.class);
        activity.startActivity(intent);
    }
}
