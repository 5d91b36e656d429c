/*
 * After each edit, rebuilds the text in the content box through CommonUtils.setcolorat and puts
 * the cursor back where it was.
 */
package com.quanoria.max99.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.quanoria.max99.util.CommonUtils;

class ZhuanfaTextWatcher implements TextWatcher
{
    final ZhuanfaActivity activity;

    ZhuanfaTextWatcher(ZhuanfaActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        int contentcursor = activity.contentEdit.getSelectionStart();
        // colorTextWatcher is detached around setText, which would otherwise fire the watchers
        // again and recurse; setText also resets the cursor, which is why its position is saved
        // first.
        activity.contentEdit.removeTextChangedListener(activity.colorTextWatcher);
        activity.contentEdit.setText(CommonUtils.setcolorat(activity.activity,s.toString()));
        activity.contentEdit.setSelection(contentcursor);
        activity.contentEdit.addTextChangedListener(activity.colorTextWatcher);
    }
}
