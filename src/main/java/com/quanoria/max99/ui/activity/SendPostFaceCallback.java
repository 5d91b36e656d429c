/*
 * Inserts a chosen emoticon's name text into the post editor at the selection start; deletion
 * events from the emoticon panel are ignored.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.thirdparty.face.FaceCorpusListener;
import com.quanoria.max99.thirdparty.face.FaceItem;

class SendPostFaceCallback implements FaceCorpusListener {

final SendPostActivity activity;

SendPostFaceCallback(SendPostActivity activity) 
{
	this.activity = activity;
}

@Override
public void onCorpusSelected(FaceItem facecopus) {
	// The name is inserted at the selection start without replacing any selected text.
	int cursor_pos = activity.et.getSelectionStart();
	activity.et.getText().insert(cursor_pos, facecopus.getFaceName());
}

@Override
public void onCorpusDeleted() {

}

}
