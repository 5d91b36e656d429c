/*
 * Click handler that calls the tag screen's send method on any click, whichever view was clicked.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class AddTagSendListener implements View.OnClickListener {
    final AddTagActivity activity;

    AddTagSendListener(AddTagActivity addtagactivity) {
        activity = addtagactivity;
    }

    public void onClick(View view) {
        activity.send();
    }
}
