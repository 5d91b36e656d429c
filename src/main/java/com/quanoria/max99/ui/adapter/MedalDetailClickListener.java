/*
 * Opens AchieveDetailActivity for the medal fixed at construction, passing dataBean's id as the
 * "id" extra; the context comes from the clicked view, so no adapter reference or position lookup
 * is needed.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.http.model.MedalData;
import com.quanoria.max99.ui.activity.AchieveDetailActivity;

class MedalDetailClickListener implements View.OnClickListener {

    final MedalAdapter.ItemViewHolder holder;
    final MedalData.DataBean dataBean;

    MedalDetailClickListener(MedalAdapter.ItemViewHolder holder, MedalData.DataBean dataBean) {
        this.holder = holder;
        this.dataBean = dataBean;
    }

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), AchieveDetailActivity.class).putExtra("id", dataBean.getId()));
    }
}
