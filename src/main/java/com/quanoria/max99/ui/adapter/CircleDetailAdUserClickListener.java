/*
 * Click listener for an ad row's user area in CircleDetailRecyclerAdapter. On click it takes the
 * uid of the entry at this holder's adapter position in the data_list of the adapter's first
 * CirclePostData, stores it, and opens UserInfoActivity from the adapter's activity. The holder's
 * adapter position must therefore index that data_list one to one.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.global.StorageUtils;
import com.quanoria.max99.http.model.CirclePostData;
import com.quanoria.max99.http.model.CirclePostData.DataListEntity;
import com.quanoria.max99.ui.activity.UserInfoActivity;
import com.quanoria.max99.ui.adapter.CircleDetailRecyclerAdapter.AdViewHolder;

class CircleDetailAdUserClickListener implements View.OnClickListener {
    final AdViewHolder holder;
    final CircleDetailRecyclerAdapter adapter;

    CircleDetailAdUserClickListener(AdViewHolder holder, CircleDetailRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    public void onClick(View view) {
        // The position is read at click time, not at bind time, so a row that moved after binding
        // still resolves to its current entry.
        Intent intent = new Intent(this.adapter.activity, UserInfoActivity.class);
        // The profile target travels through the static StorageUtils.targetUid, not the intent, so
        // it must be set before starting the activity.
        StorageUtils.targetUid = ((DataListEntity)((CirclePostData)this.adapter.dataList.get(0)).getData_list().get(this.holder.getAdapterPosition())).getUid();
        this.adapter.activity.startActivity(intent);
    }
}
