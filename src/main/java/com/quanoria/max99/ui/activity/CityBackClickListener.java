/*
 * Back button of the city picker; the level on screen is inferred from whether selectedCities is
 * empty.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import java.util.ArrayList;

class CityBackClickListener implements android.view.View.OnClickListener {
    final CityActivity activity;

    CityBackClickListener(CityActivity cityactivity) {
        activity = cityactivity;
    }

    @Override
    public void onClick(View view) {
        // Go back from the city level to the province list, or leave
        if (activity.selectedCities.size() > 0) {
            // An empty selectedCities marks province level, which CityItemClickListener also
            // checks, and the full province list is shown again.
            activity.selectedCities = new ArrayList();
            activity.adapter.setList(activity.cities);
            activity.adapter.notifyDataSetChanged();
            return;
        } else {
            activity.finish();
            return;
        }
    }
}
