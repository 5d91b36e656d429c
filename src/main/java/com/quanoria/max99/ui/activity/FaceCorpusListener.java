/*
 * Inserts the selected emoji's face name into the comment edit text at the selection start, so it
 * lands where the cursor is rather than being appended.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.thirdparty.face.FaceItem;
import com.quanoria.max99.thirdparty.face.OnCorpusSelectedListener;

class FaceCorpusListener implements OnCorpusSelectedListener {
	final DynamicDetailActivity activity;
	 FaceCorpusListener(DynamicDetailActivity activity) {
			this.activity = activity;
		}

	@Override
	public void onCorpusSelected(FaceItem emoji) {
		int selectionStart = activity.editText.getSelectionStart();//光标所在位置
		activity.editText.getText().insert(selectionStart,emoji.getFaceName());
	}
	
	@Override
	public void onCorpusDeleted() {
	}
}
