/*
 * FinishClickListener bound to a DtItemViewHolder; its onFinishClick takes no action when called.
 */
package com.quanoria.max99.ui.adapter;

import com.quanoria.max99.util.FinishClickListener;

class EmptyFinishListener implements FinishClickListener {
    final DtItemViewHolder adapter;

    EmptyFinishListener(DtItemViewHolder adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFinishClick() {
    }
}
