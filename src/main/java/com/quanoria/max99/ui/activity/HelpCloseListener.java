/*
 * Click handler that finishes the help screen's activity.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class HelpCloseListener implements View.OnClickListener {
    final OrderAnchorHelpActivity activity;

    HelpCloseListener(OrderAnchorHelpActivity a) {
        this.activity = a;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
