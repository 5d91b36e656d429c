/*
 * Click listener for a long article row's user area in CircleDetailRecyclerAdapter. On click it
 * looks up the uid at this holder's adapter position in the data_list of the adapter's first
 * CirclePostData, stores it, and opens UserInfoActivity. The row positions must line up one to one
 * with the data_list indices.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.global.StorageUtils;
import com.quanoria.max99.http.model.CirclePostData;
import com.quanoria.max99.http.model.CirclePostData.DataListEntity;
import com.quanoria.max99.ui.activity.UserInfoActivity;
import com.quanoria.max99.ui.adapter.CircleDetailRecyclerAdapter.LongArticleViewHolder;

class CircleDetailLongArticleUserClickListener implements View.OnClickListener {
    final LongArticleViewHolder holder;
    final CircleDetailRecyclerAdapter adapter;

    CircleDetailLongArticleUserClickListener(LongArticleViewHolder holder, CircleDetailRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    public void onClick(View view) {
        // The adapter position is taken at click time, so a row that moved since binding still
        // finds its current post entry.
        Intent intent = new Intent(this.adapter.activity, UserInfoActivity.class);
        // The post author's uid is passed through static StorageUtils.targetUid. It must be
        // assigned before the activity starts.
        StorageUtils.targetUid = ((DataListEntity)((CirclePostData)this.adapter.dataList.get(0)).getData_list().get(this.holder.getAdapterPosition())).getUid();
        this.adapter.activity.startActivity(intent);
    }
}
