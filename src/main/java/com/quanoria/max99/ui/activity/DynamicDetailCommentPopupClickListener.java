/*
 * When a comment row is clicked, opens a popup menu beside the row's like count. The menu's reply
 * entry is hooked to ReplyMenuClickListener and its like entry to LikePopupClickListener, and both
 * read this object's adapter, holder and item.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.NewPLItem;

class DynamicDetailCommentPopupClickListener implements View.OnClickListener {
    final DynamicDetailCommentAdapter adapter;
    final DynamicDetailCommentViewHolder holder;
    final NewPLItem item;

    DynamicDetailCommentPopupClickListener(DynamicDetailCommentAdapter adapter,
                             DynamicDetailCommentViewHolder holder, NewPLItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        View view = LinearLayout.inflate(adapter.activity.activity, R.layout.popup_menu, null);
        final PopupWindow pw = new PopupWindow(view,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
        // A background drawable is set because outside touches and the back key dismiss a
        // PopupWindow only when it has a background on older Android versions.
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setAnimationStyle(R.style.ShareAnimPopup);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        // The popup's left edge is the like count's right edge minus 250 pixels, at the same top.
        // For example, a 40-pixel-wide view at x=600 places the popup at x=390.
        int[] location = new int[2];
        this.holder.likeCount.getLocationOnScreen(location);
        pw.showAtLocation(this.holder.likeCount, Gravity.NO_GRAVITY,
                (location[0] + this.holder.likeCount.getWidth()) - 250, location[1]);
        view.findViewById(R.id.popup_menu_reply).setOnClickListener(new ReplyMenuClickListener(this, pw));
        view.findViewById(R.id.dynamic_detail_comment_new_like_count).setOnClickListener(new LikePopupClickListener(this, pw));
    }
}
