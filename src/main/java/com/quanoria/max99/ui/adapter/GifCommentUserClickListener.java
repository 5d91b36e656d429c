/*
 * Opens UserInfoActivity for the user behind the extend comment on a GIF post row. The target user
 * is handed over through the static StorageUtils.targetUid rather than as an Intent extra.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.global.StorageUtils;
import com.quanoria.max99.http.model.CirclePostData;
import com.quanoria.max99.http.model.CirclePostData.DataListEntity;
import com.quanoria.max99.ui.activity.UserInfoActivity;
import com.quanoria.max99.ui.adapter.CircleDetailRecyclerAdapter.GifViewHolder;

class GifCommentUserClickListener implements View.OnClickListener {
    final GifViewHolder holder;
    final CircleDetailRecyclerAdapter adapter;

    GifCommentUserClickListener(GifViewHolder holder, CircleDetailRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, UserInfoActivity.class);
        // targetUid is assigned before startActivity so the new screen can read it. The post is
        // found at the holder's adapter position in the first CirclePostData's data_list.
        StorageUtils.targetUid = ((DataListEntity)((CirclePostData)this.adapter.dataList.get(0)).getData_list().get(this.holder.getAdapterPosition())).getExtend_comment().getUid();
        this.adapter.activity.startActivity(intent);
    }
}
