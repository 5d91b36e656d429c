/*
 * Re-colors the post text after each edit with CommonUtils.setcolor, keeps the cursor in place and
 * saves a draft.
 */
package com.quanoria.max99.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.quanoria.max99.util.CommonUtils;

class SendPostTextWatcher implements TextWatcher {

final SendPostActivity activity;

SendPostTextWatcher(SendPostActivity activity) 
{
	this.activity = activity;
}

@Override
public void afterTextChanged(Editable s) {
	int index = activity.et.getSelectionStart();
	// contentWatcher is removed before setText so that replacing the text does not trigger it
	// again and loop; it is re-attached afterwards.
	activity.et.removeTextChangedListener(activity.contentWatcher);
	activity.et.setText(CommonUtils.setcolor(activity.context, s.toString()));

	// Restores the cursor position saved before setText, which must still lie within the new
	// text's length.
	activity.et.setSelection(index);
	activity.et.addTextChangedListener(activity.contentWatcher);
	activity.saveDraft();

}

@Override
public void beforeTextChanged(CharSequence s, int start, int count,
		int after) {

}

@Override
public void onTextChanged(CharSequence s, int start, int before, int count) {

}

}
