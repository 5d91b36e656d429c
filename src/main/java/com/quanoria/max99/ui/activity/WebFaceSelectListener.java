/*
 * Inserts a chosen face item's name into the comment box at the cursor. The delete callback is
 * left empty.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.thirdparty.face.FaceCorpusListener;
import com.quanoria.max99.thirdparty.face.FaceItem;

class WebFaceSelectListener implements FaceCorpusListener {
    final SingleWebViewActivity activity;

    WebFaceSelectListener(SingleWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCorpusSelected(FaceItem item) {
        // The name goes where the selection starts. insert does not remove selected text, so any
        // selection is kept after the new name.
        int cursorIndex = this.activity.commentEdit.getSelectionStart();
        this.activity.commentEdit.getText().insert(cursorIndex, item.getFaceName());
    }

    @Override
    public void onCorpusDeleted() {
    }
}
