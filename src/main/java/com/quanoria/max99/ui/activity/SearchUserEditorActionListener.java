/*
 * Starts a user search from SearchUserActivity's input when the Search action or the Enter key
 * arrives. Empty input gets a toast and leaves the event unconsumed. Otherwise the page resets to
 * 1 and HttpApi.SearchApi.searchUser sends the text, with the reply going to activity.handler.
 */
package com.quanoria.max99.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoria.max99.http.HttpApi;
import com.quanoria.max99.util.CommonUtils;

class SearchUserEditorActionListener implements TextView.OnEditorActionListener {
    private final SearchUserActivity activity;

    SearchUserEditorActionListener(SearchUserActivity searchUserActivity) {
        this.activity = searchUserActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (CommonUtils.StrIsNull(activity.searchEdit.getText().toString())) {
                Toast.makeText(activity.activity, "请输入搜索关键字~", Toast.LENGTH_LONG).show();
                handled = false;
            } else {
                // Resetting to 1 makes each new query start over; in SearchUserHandler, page 1
                // replaces the list instead of appending to it.
                activity.page = 1;
                HttpApi.SearchApi.searchUser(activity.activity, activity.searchEdit
                                .getText().toString(), activity.page, true,
                        activity.handler);
                handled = true;
            }
        }
        return handled;
    }

}
