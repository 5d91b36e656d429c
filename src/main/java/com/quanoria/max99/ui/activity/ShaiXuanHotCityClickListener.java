/*
 * Picks a hot city as defaultCityId and clears selectedCityId, the reverse of
 * ShaiXuanCityClickListener, so confirming saves this hot city; listAdapter is then refreshed.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ShaiXuanHotCityClickListener implements AdapterView.OnItemClickListener {

final ShaiXuanActivity activity;

ShaiXuanHotCityClickListener(ShaiXuanActivity activity) 
{
	this.activity = activity;
}

@Override
public void onItemClick(AdapterView<?> parent, View view, int position,
		long id) {
	activity.defaultCityId = activity.hotCities.get(position).getId();
	activity.selectedCityId = "";
	activity.listAdapter.notifyDataSetChanged();
	activity.listAdapter.notifyDataSetChanged();
}

}
