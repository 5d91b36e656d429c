/*
 * Toggles a feed item's collected state for a logged-in user. It picks the id and type to send,
 * then calls CommentHttp.AddColl or DelColl with a handler that updates this row when the reply
 * arrives.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.view.View;

import com.quanoria.max99.http.api.CommentHttp;
import com.quanoria.max99.ui.model.DtItem;
import com.quanoria.max99.util.CommonUtils;

class CollectClickListener implements View.OnClickListener {
    final DtItemViewHolder adapter;
    final Context context;
    final DtItem item;
    final DtItemViewHolder holder;

    CollectClickListener(DtItemViewHolder adapter, Context context, DtItem item, DtItemViewHolder holder) {
        this.adapter = adapter;
        this.context = context;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // No request is made unless islogin returns true.
        if(CommonUtils.islogin(this.context)) {
            String type = "1";
            String id = this.item.getId();
            // Ad items send their object type and id instead. For example, an ad with objecttype
            // "3" and objectid "42" sends type "3" and id "42".
            if("1".equals(this.item.getIsAd())) {
                type = this.item.getObjecttype();
                id = this.item.getObjectid();
            }

            // Only "0" counts as not collected, so any other value takes the removal path. A null
            // value throws.
            if(this.item.getIsCollect().equals("0")) {
                CommentHttp.AddColl(this.context, id, type, true, new AddCollectHandler(this));
            } else {
                CommentHttp.DelColl(this.context, id, type, true, new RemoveCollectHandler(this));
            }
        }

    }
}
