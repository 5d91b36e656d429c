/*
 * Item click listener for FansFragment's list; onItemClick has an empty body, so tapping a fan row
 * triggers nothing.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class FansItemClickListener implements AdapterView.OnItemClickListener {
    final FansFragment fragment;

    FansItemClickListener(FansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
