/*
 * Click listener for a GIF row's user area in CircleDetailRecyclerAdapter. On click it reads the
 * uid of the entry at the holder's adapter position in the data_list of the adapter's first
 * CirclePostData and opens UserInfoActivity. That adapter position has to match the data_list
 * index exactly.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.global.StorageUtils;
import com.quanoria.max99.http.model.CirclePostData;
import com.quanoria.max99.http.model.CirclePostData.DataListEntity;
import com.quanoria.max99.ui.activity.UserInfoActivity;
import com.quanoria.max99.ui.adapter.CircleDetailRecyclerAdapter.GifViewHolder;

class CircleDetailGifUserClickListener implements View.OnClickListener {
    final GifViewHolder holder;
    final CircleDetailRecyclerAdapter adapter;

    CircleDetailGifUserClickListener(GifViewHolder holder, CircleDetailRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    public void onClick(View view) {
        // getAdapterPosition is asked when the click happens, so a row shifted by later changes
        // maps to its current entry.
        Intent intent = new Intent(this.adapter.activity, UserInfoActivity.class);
        // The target user is handed over through static StorageUtils.targetUid and must be set
        // before startActivity.
        StorageUtils.targetUid = ((DataListEntity)((CirclePostData)this.adapter.dataList.get(0)).getData_list().get(this.holder.getAdapterPosition())).getUid();
        this.adapter.activity.startActivity(intent);
    }
}
