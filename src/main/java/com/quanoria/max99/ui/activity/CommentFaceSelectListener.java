/*
 * Inserts the chosen face's name as text into the comment box at the cursor; a delete from the
 * face panel is not handled here.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.thirdparty.face.FaceCorpusListener;
import com.quanoria.max99.thirdparty.face.FaceItem;

class CommentFaceSelectListener implements FaceCorpusListener {
    final CommentActivity activity;

    CommentFaceSelectListener(CommentActivity commentactivity) {
        activity = commentactivity;
    }

    @Override
    public void onCorpusDeleted() {
    }

    @Override
    public void onCorpusSelected(FaceItem faceitem) {
        int i = activity.contentEdit.getSelectionStart();
        activity.contentEdit.getText().insert(i, faceitem.getFaceName());
    }
}
