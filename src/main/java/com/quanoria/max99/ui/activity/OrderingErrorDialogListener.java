/*
 * Callback for the one-button error dialog built by OrderingHandler; it keeps that handler, but
 * its confirm body is empty.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.FinishClickListener;

class OrderingErrorDialogListener implements FinishClickListener {
    final OrderingHandler handler;

    OrderingErrorDialogListener(OrderingHandler orderinghandler) {
        handler = orderinghandler;
    }

    public void onFinishClick() {
    }
}
