/*
 * Opens UserInfoActivity for the author of a NormalWith3Images post, using the post's own uid
 * rather than extend_comment's uid. The id is passed through the static StorageUtils.targetUid.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.global.StorageUtils;
import com.quanoria.max99.http.model.CirclePostData;
import com.quanoria.max99.http.model.CirclePostData.DataListEntity;
import com.quanoria.max99.ui.activity.UserInfoActivity;
import com.quanoria.max99.ui.adapter.CircleDetailRecyclerAdapter.NormalWith3ImagesViewHolder;

class NormalWith3ImagesUserClickListener implements View.OnClickListener {
    final NormalWith3ImagesViewHolder holder;
    final CircleDetailRecyclerAdapter adapter;

    NormalWith3ImagesUserClickListener(NormalWith3ImagesViewHolder holder, CircleDetailRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, UserInfoActivity.class);
        // The uid is taken from the post at the holder's adapter position and stored before
        // startActivity so the profile screen finds it.
        StorageUtils.targetUid = ((DataListEntity)((CirclePostData)this.adapter.dataList.get(0)).getData_list().get(this.holder.getAdapterPosition())).getUid();
        this.adapter.activity.startActivity(intent);
    }
}
