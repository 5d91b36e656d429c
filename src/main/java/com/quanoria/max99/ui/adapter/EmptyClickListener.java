/*
 * Click listener that ExpertRankViewHolder sets on each row; its onClick takes no action.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final ExpertRankViewHolder holder;

    EmptyClickListener(ExpertRankViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
    }
}
