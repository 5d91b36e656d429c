/*
 * Opens ShowWebImageActivity for a post's first content image, which is passed as the "imageUrl"
 * extra.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.http.model.CirclePostData.DataListEntity;
import com.quanoria.max99.ui.activity.ShowWebImageActivity;

class CircleImageClickListener implements View.OnClickListener {
    final CircleDetailRecyclerAdapter adapter;
    final DataListEntity entity;

    CircleImageClickListener(CircleDetailRecyclerAdapter adapter, DataListEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, ShowWebImageActivity.class);
        // Only index 0 is sent, so the content_img list must hold at least one entry or get(0)
        // throws.
        intent.putExtra("imageUrl", (String)this.entity.getContent_img().get(0));
        this.adapter.activity.startActivity(intent);
    }
}
