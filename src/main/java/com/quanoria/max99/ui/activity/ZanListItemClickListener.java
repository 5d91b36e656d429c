/*
 * Receives item clicks from an AdapterView on behalf of DtZanListActivity, keeping that activity's
 * reference; onItemClick leaves a click without effect.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ZanListItemClickListener implements AdapterView.OnItemClickListener {
	final DtZanListActivity activity;
	ZanListItemClickListener(DtZanListActivity activity) {
		this.activity = activity;
	}
	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {  
	}
}
