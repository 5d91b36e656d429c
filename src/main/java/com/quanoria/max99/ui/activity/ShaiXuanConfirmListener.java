/*
 * Saves the chosen game, type and city to the activity's prefs under "sgameid", "stype" and
 * "scity", then closes with RESULT_OK.
 */
package com.quanoria.max99.ui.activity;

import android.app.Activity;
import android.view.View;

class ShaiXuanConfirmListener implements View.OnClickListener {

final ShaiXuanActivity activity;

ShaiXuanConfirmListener(ShaiXuanActivity activity) 
{
	this.activity = activity;
}

@Override
public void onClick(View v) {
	activity.prefs.setValue("sgameid", activity.gameId);
	activity.prefs.setValue("stype", activity.typeId);

	// When no city from the full list is selected, the hot-city choice in defaultCityId is saved
	// instead.
	if (activity.selectedCityId.equals(""))
		activity.prefs.setValue("scity", activity.defaultCityId);
	else
		activity.prefs.setValue("scity", activity.selectedCityId);
	
	activity.setResult(Activity.RESULT_OK); 
	activity.finish();
	
}

}
