/*
 * Opens a small popup beside a comment with reply and like actions. Both actions are given the
 * same PopupWindow so that either one can close it.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanoria.max99.ui.model.NewPLItem;

class CommentPopupClickListener implements android.view.View.OnClickListener {
    final CommentListActivity activity;
    final TextView anchorView;
    final NewPLItem item;

    CommentPopupClickListener(CommentListActivity commentlistactivity, TextView textview, NewPLItem newplitem) {
        activity = commentlistactivity;
        anchorView = textview;
        item = newplitem;
    }

    @Override
    public void onClick(View view) {
        View view1 = LinearLayout.inflate(activity.activity, 0x7f030190, null);
        // -2 is WRAP_CONTENT for both sides; the empty BitmapDrawable background, together with
        // setOutsideTouchable, lets a touch outside close the popup.
        PopupWindow popupWindow = new PopupWindow(view1, -2, -2, false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(0x7f0a0168);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        int location[] = new int[2];
        anchorView.getLocationOnScreen(location);
        // Show the popup to the left of the anchor's right edge
        popupWindow.showAtLocation(anchorView, 0, location[0] + anchorView.getWidth() - 250, location[1]);
        view1.findViewById(0x7f0c02bc).setOnClickListener(new CommentReplyClickListener(this, popupWindow));
        view1.findViewById(0x7f0c00f2).setOnClickListener(new PopupLikeClickListener(this, popupWindow));
    }
}
