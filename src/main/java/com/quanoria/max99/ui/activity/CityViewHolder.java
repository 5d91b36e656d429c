/*
 * Caches a row's name TextView so CityAdapter can skip findViewById when it reuses rows.
 */
package com.quanoria.max99.ui.activity;

import android.widget.TextView;

public final class CityViewHolder {
    final CityAdapter adapter;
    public TextView nameView;

    public CityViewHolder(CityAdapter cityadapter) {
        adapter = cityadapter;
    }
}
