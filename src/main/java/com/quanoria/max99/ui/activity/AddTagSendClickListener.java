/*
 * Forwards a click on the view it is attached to straight to the activity's send method, adding no
 * checks of its own.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class AddTagSendClickListener implements View.OnClickListener
{
    final AddTagForPostActivity activity;

    AddTagSendClickListener(AddTagForPostActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.send();
    }
}
