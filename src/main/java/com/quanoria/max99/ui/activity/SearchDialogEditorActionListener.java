/*
 * Handles the keyboard search action in SearchDialog: an empty query shows a short toast, and any
 * other text is passed to dialog.search.
 */
package com.quanoria.max99.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

class SearchDialogEditorActionListener implements TextView.OnEditorActionListener {
    private final SearchDialog dialog;

    SearchDialogEditorActionListener(SearchDialog searchDialog) {
        this.dialog = searchDialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean isRet = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String query = ((SearchDialog) dialog).searchEdit.getText().toString();
            if (TextUtils.isEmpty(query)) {
                Toast.makeText(dialog.context, " 请输入您要搜索的关键字",
                        Toast.LENGTH_SHORT).show();
            } else {
                dialog.search(query);
            }
            // The search action is reported as consumed even for an empty query, so no default
            // handling follows it.
            isRet = true;
        }
        return isRet;
    }
}
