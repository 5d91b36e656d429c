/*
 * Opens the user info screen for the author of the row held by NormalWith12ImagesViewHolder, found
 * by its current adapter position. The uid goes through the static StorageUtils.targetUid, set
 * before startActivity.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.common.StorageUtils;
import com.quanoria.max99.ui.activity.UserInfoActivity;

class Images12UserClickListener implements View.OnClickListener {
    final HotPostRecyclerAdapter.NormalWith12ImagesViewHolder holder;
    final HotPostRecyclerAdapter adapter;
    Images12UserClickListener(HotPostRecyclerAdapter.NormalWith12ImagesViewHolder holder, HotPostRecyclerAdapter adapter) {

        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(adapter.activity, UserInfoActivity.class);
        StorageUtils.targetUid = adapter.dataList.get(holder.getAdapterPosition()).getUid();
        adapter.activity.startActivity(intent);
    }
}
