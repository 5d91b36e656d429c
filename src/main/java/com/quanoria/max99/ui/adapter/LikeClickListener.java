/*
 * Toggles a like on a feed item for a logged-in user. It works out the target type and id, then
 * calls CommentHttp.AddZan or DelZan with a handler that updates this row when the reply arrives.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.view.View;

import com.quanoria.max99.http.api.CommentHttp;
import com.quanoria.max99.ui.model.DtItem;
import com.quanoria.max99.util.CommonUtils;

class LikeClickListener implements View.OnClickListener {
    final DtItemViewHolder adapter;
    final Context context;
    final DtItem item;
    final DtItemViewHolder holder;

    LikeClickListener(DtItemViewHolder adapter, Context context, DtItem item, DtItemViewHolder holder) {
        this.adapter = adapter;
        this.context = context;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if(CommonUtils.islogin(this.context)) {
            String type = "1";
            String id = this.item.getId();
            // Ad items map their object type to a like type: 4 to 7, 5 to 9, 3 to 5 and 2 to 3.
            // Any other object type keeps "1", and every ad sends its object id.
            if("1".equals(this.item.getIsAd())) {
                if("4".equals(this.item.getObjecttype())) {
                    type = "7";
                } else if("5".equals(this.item.getObjecttype())) {
                    type = "9";
                } else if("3".equals(this.item.getObjecttype())) {
                    type = "5";
                } else if("2".equals(this.item.getObjecttype())) {
                    type = "3";
                }

                id = this.item.getObjectid();
            } else {
                type = "1";
            }

            // Only "0" counts as not liked, so any other value sends a removal. A null value
            // throws.
            if(this.item.getIsLike().equals("0")) {
                CommentHttp.AddZan(this.context, id, type, true, new AddLikeHandler(this));
            } else {
                CommentHttp.DelZan(this.context, id, type, true, new RemoveLikeHandler(this));
            }
        }

    }
}
