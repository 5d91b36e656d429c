/*
 * Handles taps in the two-level city picker. At province level, a province with a city sub-list
 * drills down into it and keeps its id in provinceId. A province without a sub-list is returned
 * directly. At city level, the tapped city is returned with the province id kept earlier. Results
 * go back as RESULT_OK (-1) with the extras "province", "name" and "id".
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final CityActivity activity;

    CityItemClickListener(CityActivity cityactivity) {
        activity = cityactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Position 0 is the list header
        if (i != 0) {
            // The list index is the position minus one because of the header; e.g. a tap at
            // position 3 picks item 2.
            if (activity.selectedCities.size() == 0) {
                if (activity.cities.get(i - 1).getList() != null) {
                    activity.provinceId = activity.cities.get(i - 1).getId();
                    activity.selectedCities = activity.cities.get(i - 1).getList();
                    activity.adapter.setList(activity.selectedCities);
                    activity.adapter.notifyDataSetChanged();
                    return;
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("province", activity.cities.get(i - 1).getId());
                    intent.putExtra("name", activity.cities.get(i - 1).getName());
                    // A province with no cities sends its own id as both "province" and "id".
                    intent.putExtra("id", activity.cities.get(i - 1).getId());
                    activity.setResult(-1, intent);
                    activity.finish();
                    return;
                }
            } else {
                Intent intent1 = new Intent();
                intent1.putExtra("id", activity.selectedCities.get(i - 1).getId());
                intent1.putExtra("name", activity.selectedCities.get(i - 1).getName());
                intent1.putExtra("province", activity.provinceId);
                activity.setResult(-1, intent1);
                activity.finish();
                return;
            }
        } else {
            return;
        }
    }
}
