/*
 * Binds each NewItem of a TopVideoListActivity list into the left-hand views of a row: title,
 * thumbnail loaded from its URL, click count and like count.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.adapter.BaseListAdapter;
import com.quanoria.max99.ui.adapter.CommonViewHolder;
import com.quanoria.max99.ui.model.NewItem;

class TopVideoListAdapter extends BaseListAdapter<Object> {

    final TopVideoListActivity owner;

    TopVideoListAdapter(TopVideoListActivity owner, Context context, int layout) {
        super(context, layout);
        this.owner = owner;
    }

    @Override
    public void convert(CommonViewHolder holder, Object o) {
        // The base list holds plain Objects, so any element that is not a NewItem throws
        // ClassCastException here.
        NewItem item = (NewItem) o;
        holder.setText(R.id.tv_title_left, item.getTitle());
        holder.setImageByUrl(2131493684, item.getThumb());
        holder.setText(R.id.tv_count_left, item.getClick());
        // The like count is shown in the view with id tv_comment_left.
        holder.setText(R.id.tv_comment_left, item.getLikeCount());
    }
}
