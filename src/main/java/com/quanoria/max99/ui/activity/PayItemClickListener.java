/*
 * Item click listener that records the tapped cell as selectedIndex and redraws the adapter so the
 * highlight moves. The custom cell at position 5 also shows the amount edit field, and every other
 * cell hides it.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quanoria.max99.R;

class PayItemClickListener implements AdapterView.OnItemClickListener {
    final PayActivity activity;

    PayItemClickListener(PayActivity payactivity) {
        activity = payactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        activity.selectedIndex = i;
        if (i == 5) {
            activity.findViewById(R.id.et).setVisibility(View.VISIBLE);
            activity.amountAdapter.notifyDataSetChanged();
        } else {
            activity.findViewById(R.id.et).setVisibility(View.GONE);
            activity.amountAdapter.notifyDataSetChanged();
        }
    }
}
