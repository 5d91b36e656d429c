/*
 * Handles a tap on a subject row of RecommendTrainRecycleAdapter in two steps: it reports a view
 * through addViewCount with the subject id as a string, then opens SingleWebViewActivity with the
 * subject's URL as the "url" extra.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.http.QuanoriaApiRequests;
import com.quanoria.max99.ui.activity.SingleWebViewActivity;

class SubjectClickListener implements View.OnClickListener {

    final RecommendTrainRecycleAdapter.CourseViewHolder holder;
    final RecommendTrainRecycleAdapter adapter;

    SubjectClickListener(RecommendTrainRecycleAdapter.CourseViewHolder holder, RecommendTrainRecycleAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    /**
     * Both steps find the subject in adapter.info's subject list by the position read at click
     * time.
     */
    @Override
    public void onClick(View v) {
        // 发送请求阅读次数
        new QuanoriaApiRequests().addViewCount(adapter.info.getSubject_list()
                .get(holder.getAdapterPosition()).getId() + "");
        // 跳转到专题页面
        adapter.activity.startActivity(new Intent(adapter.activity,
                SingleWebViewActivity.class)
                .putExtra("url", adapter.info.getSubject_list()
                        .get(holder.getAdapterPosition()).getUrl()));
    }
}
