/*
 * Inserts "##" at the cursor and places the cursor between the two marks, e.g. cursor 5 puts the
 * marks at 5 and 6 and the cursor at 6.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class SendPostHashtagListener implements View.OnClickListener {

final SendPostActivity activity;

SendPostHashtagListener(SendPostActivity activity) 
{
	this.activity = activity;
}

@Override
public void onClick(View v) {
	int index = activity.et.getSelectionStart();
	activity.et.getText().insert(index, "##");
	activity.et.setSelection(index + 1);
}

}
