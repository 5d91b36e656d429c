/*
 * Like entry of a comment's popup menu. It closes the popup and, when the user is logged in, likes
 * the comment that was chosen in the parent DynamicDetailCommentPopupClickListener.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.quanoria.max99.http.api.CommentApi;
import com.quanoria.max99.util.CommonUtils;

class LikePopupClickListener implements View.OnClickListener {
    final DynamicDetailCommentPopupClickListener parent;
    final PopupWindow window;

    LikePopupClickListener(DynamicDetailCommentPopupClickListener replyPopupClickListener,
                           PopupWindow pw) {
        this.parent = replyPopupClickListener;
        this.window = pw;
    }

    public void onClick(View v) {
        // The popup is closed before the login check, so the menu goes away even when no request
        // is sent.
        this.window.dismiss();
        if (CommonUtils.islogin(parent.adapter.activity.activity)) {
            // Sends the same like request as DynamicDetailCommentLikeClickListener, with the result going to
            // LikePopupResultHandler.
            CommentApi.Zanpl(parent.adapter.activity.activity, parent.adapter.activity.dynamicId,
                    this.parent.item.getId(), true, new LikePopupResultHandler(
                            this));
        }
    }
}
