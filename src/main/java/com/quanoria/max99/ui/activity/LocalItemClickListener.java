/*
 * Returns the tapped place to the caller under "str" with RESULT_OK and then closes LocalActivity.
 */
package com.quanoria.max99.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LocalItemClickListener implements AdapterView.OnItemClickListener {

	private final LocalActivity activity;
	
	LocalItemClickListener(LocalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row 0 returns its address line, and every other row returns its name. For example,
		// tapping row 2 returns names.get(2).
		if (position == 0) {
			Intent data = new Intent();
			data.putExtra("str", activity.addresses.get(position));
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		} else {
			Intent data = new Intent();
			data.putExtra("str", activity.names.get(position));
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		}
	}

}
