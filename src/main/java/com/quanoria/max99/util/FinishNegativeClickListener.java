/*
 * Dialog button listener that only forwards the click to its owner's onFinishClick. It makes no
 * dismiss call and ignores the button index.
 */
package com.quanoria.max99.util;

import android.content.DialogInterface;

final class FinishNegativeClickListener implements DialogInterface.OnClickListener {
    final FinishClickListener owner;

    FinishNegativeClickListener(FinishClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.onFinishClick();
    }
}
