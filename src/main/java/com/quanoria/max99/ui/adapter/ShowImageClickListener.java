/*
 * Opens ShowWebImageActivity with the feed entry's first content image URL as the "imageUrl"
 * extra. The entry is captured when the listener is built, and its content_img list must not be
 * empty.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.http.model.HotPostData;
import com.quanoria.max99.ui.activity.ShowWebImageActivity;

class ShowImageClickListener implements View.OnClickListener{
    final HotPostRecyclerAdapter adapter;
    final HotPostData.DataListEntity entity;
    ShowImageClickListener(HotPostRecyclerAdapter adapter, HotPostData.DataListEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, ShowWebImageActivity.class);
        intent.putExtra("imageUrl" , entity.getContent_img().get(0));
        adapter.activity.startActivity(intent);

    }
}
