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
            // At province level, a province with a city list drills down. One without a list is
            // returned itself, with its id sent as both province and id.
            if (activity.selectedList.size() == 0) {
                if (activity.cityList.get(i - 1).getList() != null) {
                    activity.selectedCity = activity.cityList.get(i - 1).getId();
                    activity.selectedList = activity.cityList.get(i - 1).getList();
                    activity.adapter.setList(activity.selectedList);
                    activity.adapter.notifyDataSetChanged();
                    return;
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("province", activity.cityList.get(i - 1).getId());
                    intent.putExtra("name", activity.cityList.get(i - 1).getName());
                    intent.putExtra("id", activity.cityList.get(i - 1).getId());
                    activity.setResult(-1, intent);
                    activity.finish();
                    return;
                }
            } else {
                // At city level, the city is returned along with the province id saved on
                // drill-down. Both result paths use RESULT_OK.
                Intent intent1 = new Intent();
                intent1.putExtra("id", activity.selectedList.get(i - 1).getId());
                intent1.putExtra("name", activity.selectedList.get(i - 1).getName());
                intent1.putExtra("province", activity.selectedCity);
                activity.setResult(-1, intent1);
                activity.finish();
                return;
            }
        } else {
            return;
        }
    }
}
