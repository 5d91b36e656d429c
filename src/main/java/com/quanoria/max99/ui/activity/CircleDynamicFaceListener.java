/*
 * Inserts the name of a picked face into the comment box at the cursor; onCorpusDeleted does
 * nothing.
 */
package com.quanoria.max99.ui.activity;

import android.text.Editable;

import com.quanoria.max99.thirdparty.face.FaceCorpusListener;
import com.quanoria.max99.thirdparty.face.FaceItem;

class CircleDynamicFaceListener implements FaceCorpusListener {
    final CircleDynamicDetailActivity activity;

    CircleDynamicFaceListener(CircleDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCorpusSelected(FaceItem corpus) {

        // Insertion uses the selection start, so selected text stays rather than being replaced.
        // With the cursor at 1 in "abc", a name N gives "aNbc".
        int position = activity.commentEdit.getSelectionStart();
        Editable edit = activity.commentEdit.getText();
        edit.insert(position, corpus.getFaceName());
    }

    @Override
    public void onCorpusDeleted() {

    }
}
