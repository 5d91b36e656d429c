/*
 * Inserts the chosen face's name into the comment box at the start of the current selection, so a
 * selected range is kept and the name goes before it; deletion events are ignored.
 */
package com.quanoria.max99.ui.activity;

import android.text.Editable;

import com.quanoria.max99.thirdparty.face.FaceCorpusListener;
import com.quanoria.max99.thirdparty.face.FaceItem;

class VideoPlayFaceListener implements FaceCorpusListener
{
    final VideoPlayActivity activity;

    VideoPlayFaceListener(VideoPlayActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onCorpusSelected(FaceItem item) {
        int index = activity.commentEdit.getSelectionStart();
        Editable editable = activity.commentEdit.getText();
        editable.insert(index, item.getFaceName());
    }

    @Override
    public void onCorpusDeleted() {

    }
}
