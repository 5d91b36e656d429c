/*
 * Dialog button listener that dismisses the dialog and then calls its owner's onFinishClick. Which
 * button was pressed is ignored.
 */
package com.quanoria.max99.util;

import android.content.DialogInterface;

final class DismissFinishOneListener implements DialogInterface.OnClickListener {
    final FinishClickListener owner;

    DismissFinishOneListener(FinishClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.onFinishClick();
    }
}
