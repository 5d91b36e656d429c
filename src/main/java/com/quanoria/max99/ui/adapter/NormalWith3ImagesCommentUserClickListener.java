/*
 * Opens UserInfoActivity for the user of the extend comment on a NormalWith3Images post row. The
 * id travels in the static StorageUtils.targetUid field rather than in the Intent.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.global.StorageUtils;
import com.quanoria.max99.http.model.CirclePostData;
import com.quanoria.max99.http.model.CirclePostData.DataListEntity;
import com.quanoria.max99.ui.activity.UserInfoActivity;
import com.quanoria.max99.ui.adapter.CircleDetailRecyclerAdapter.NormalWith3ImagesViewHolder;

class NormalWith3ImagesCommentUserClickListener implements View.OnClickListener {
    final NormalWith3ImagesViewHolder holder;
    final CircleDetailRecyclerAdapter adapter;

    NormalWith3ImagesCommentUserClickListener(NormalWith3ImagesViewHolder holder, CircleDetailRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, UserInfoActivity.class);
        // The post is selected by the holder's adapter position in the first CirclePostData's
        // data_list. targetUid is assigned ahead of startActivity so the new screen can read it.
        StorageUtils.targetUid = ((DataListEntity)((CirclePostData)this.adapter.dataList.get(0)).getData_list().get(this.holder.getAdapterPosition())).getExtend_comment().getUid();
        this.adapter.activity.startActivity(intent);
    }
}
