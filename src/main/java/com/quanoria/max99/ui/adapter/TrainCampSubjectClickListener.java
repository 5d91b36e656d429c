/*
 * Handles a tap on a subject card: reports the subject's ID through addViewCount, then opens
 * SingleWebViewActivity with the subject's URL under "url".
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.http.QuanoriaApiRequests;
import com.quanoria.max99.ui.activity.SingleWebViewActivity;
import com.quanoria.max99.ui.model.TrainAndRecommendInfo;

/**
 * 推荐页面跳转专题页面页面监听器
 */

class TrainCampSubjectClickListener implements View.OnClickListener {
    final TrainCampStickRecycleAdapter adapter;
    /**
     * Bound when the listener is built, so the card keeps its subject even if the list changes
     * later.
     */
    final TrainAndRecommendInfo.SubjectListEntity entity;

    TrainCampSubjectClickListener(TrainCampStickRecycleAdapter adapter, TrainAndRecommendInfo.SubjectListEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // 浏览量加1
        new QuanoriaApiRequests().addViewCount("" + entity.getId());
        adapter.activity.startActivity(new Intent(adapter.activity,
                SingleWebViewActivity.class).putExtra("url", entity.getUrl()));

    }
}
