/*
 * Opens UserInfoActivity for the user of the extend comment on a long-article post row. The target
 * id travels through the static StorageUtils.targetUid, not through an Intent extra.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.global.StorageUtils;
import com.quanoria.max99.http.model.CirclePostData;
import com.quanoria.max99.http.model.CirclePostData.DataListEntity;
import com.quanoria.max99.ui.activity.UserInfoActivity;
import com.quanoria.max99.ui.adapter.CircleDetailRecyclerAdapter.LongArticleViewHolder;

class LongArticleCommentUserClickListener implements View.OnClickListener {
    final LongArticleViewHolder holder;
    final CircleDetailRecyclerAdapter adapter;

    LongArticleCommentUserClickListener(LongArticleViewHolder holder, CircleDetailRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, UserInfoActivity.class);
        // The post is taken from the first CirclePostData's data_list at the holder's adapter
        // position. targetUid must be set before startActivity so the opened screen finds it.
        StorageUtils.targetUid = ((DataListEntity)((CirclePostData)this.adapter.dataList.get(0)).getData_list().get(this.holder.getAdapterPosition())).getExtend_comment().getUid();
        this.adapter.activity.startActivity(intent);
    }
}
