/*
 * Click listener that forwards the item, the tapped view, the Context and the UserInfo to
 * DtItemViewHolder.clickinfo. It makes the same call as AvatarClickListener and NameClickListener.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.view.View;

import com.quanoria.max99.ui.model.DtItem;
import com.quanoria.max99.ui.model.UserInfo;

class ItemInfoClickListener implements View.OnClickListener {
    final DtItemViewHolder adapter;
    final DtItem item;
    final Context context;
    final UserInfo info;

    ItemInfoClickListener(DtItemViewHolder adapter, DtItem item, Context context, UserInfo info) {
        this.adapter = adapter;
        this.item = item;
        this.context = context;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        this.adapter.clickinfo(this.item, view, this.context, this.info);
    }
}
