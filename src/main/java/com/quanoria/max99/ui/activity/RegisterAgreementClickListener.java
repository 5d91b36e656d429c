/*
 * Click listener that opens UserAgreementActivity from RegisterActivity without finishing it, so
 * back returns to registration.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;

class RegisterAgreementClickListener implements View.OnClickListener {
    private final RegisterActivity activity;

    RegisterAgreementClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity, UserAgreementActivity.class);
        activity.startActivity(intent);
    }
}
