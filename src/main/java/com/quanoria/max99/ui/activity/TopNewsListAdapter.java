/*
 * Binds each NewItem of a TopNewsListActivity list into a row built from the given layout: title,
 * thumbnail loaded from its URL, click count, and author and add time on one line.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.adapter.BaseListAdapter;
import com.quanoria.max99.ui.adapter.CommonViewHolder;
import com.quanoria.max99.ui.model.NewItem;

class TopNewsListAdapter extends BaseListAdapter<Object> {

    final TopNewsListActivity owner;

    TopNewsListAdapter(TopNewsListActivity owner, Context context, int layout) {
        super(context, layout);
        this.owner = owner;
    }

    @Override
    public void convert(CommonViewHolder holder, Object o) {
        // The base list holds plain Objects, so any element that is not a NewItem throws
        // ClassCastException here.
        NewItem item = (NewItem) o;
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setImageByUrl(R.id.iv_avatar, item.getThumb());
        holder.setText(R.id.tv_count, item.getClick());
        // Author and time are joined by four spaces, so author "a" with time "t" shows as "a
        // t".
        holder.setText(R.id.tv_time, item.getAuthor() + "    "
                + item.getAddtime());
    }
}
