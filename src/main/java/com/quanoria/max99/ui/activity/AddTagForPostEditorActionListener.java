/*
 * Handles the Done action or the Enter key in AddTagForPostActivity's tag input. Empty input gets
 * a toast and leaves the event unconsumed. Otherwise the text and the activity's tagIds go to
 * HttpApi.ReportHttp.addtag, whose reply is sent to activity.handler.
 */
package com.quanoria.max99.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quanoria.max99.http.HttpApi;
import com.quanoria.max99.util.CommonUtils;

class AddTagForPostEditorActionListener implements TextView.OnEditorActionListener {

    private final AddTagForPostActivity activity;

    AddTagForPostEditorActionListener(AddTagForPostActivity addTagForPostActivity) {
        this.activity = addTagForPostActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if ((actionId == EditorInfo.IME_ACTION_DONE) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // The empty check runs on trimmed text, so input of only spaces counts as empty, but
            // the call below sends the untrimmed text.
            if (CommonUtils

                    .StrIsNull(activity.input.getText().toString().trim()

                    )) {
                activity.showToast("请输入标签~");
                handled = false;
            } else {
                HttpApi.ReportHttp.addtag(
                        activity.activity, activity.tagIds,
                        activity.input.getText().toString(), true, activity.handler);
                handled = true;
            }
        }
        return handled;
    }

}
