/*
 * When tapped, hands its stored DtItem and Context to DtItemViewHolder.zhuafna. It keeps no state
 * beyond the references captured at construction.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.view.View;

import com.quanoria.max99.ui.model.DtItem;

class ActionClickListener implements View.OnClickListener {
    final DtItemViewHolder adapter;
    final DtItem item;
    final Context context;

    ActionClickListener(DtItemViewHolder adapter, DtItem item, Context context) {
        this.adapter = adapter;
        this.item = item;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        this.adapter.zhuafna(this.item, this.context);
    }
}
