/*
 * Opens the circle detail screen for a recommended circle. The recommendation entity is captured
 * when the listener is built, so a click never looks up the row's current position.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

import com.quanoria.max99.http.model.HotPostData;
import com.quanoria.max99.ui.activity.CircleDetailActivity;

class CircleClickListener implements View.OnClickListener{
    final HotPostRecyclerAdapter adapter;
    final HotPostData.DataListEntity.ExtendRecommendEntity recommendEntity;
    CircleClickListener(HotPostRecyclerAdapter adapter, HotPostData.DataListEntity.ExtendRecommendEntity recommendEntity) {
        this.adapter = adapter;
        this.recommendEntity = recommendEntity;
    }

    @Override
    public void onClick(View view) {
        CircleDetailActivity.startMethod(adapter.activity, recommendEntity.getCircle_id());
    }
}
