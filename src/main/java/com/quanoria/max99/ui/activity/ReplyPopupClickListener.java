/*
 * Opens CommentActivity to reply to one comment, passing the page's target id and type plus the
 * comment's id, nickname, content and avatar. The popup is dismissed after the start, and only
 * when logged in. Request code 10 is also used by ReplyStartClickListener.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.quanoria.max99.ui.model.DtPlItem;
import com.quanoria.max99.util.CommonUtils;

class ReplyPopupClickListener implements View.OnClickListener {

	final CommentListNewActivity activity;
	final DtPlItem item;
	final PopupWindow window;

	ReplyPopupClickListener(CommentListNewActivity activity, DtPlItem item, PopupWindow window) {
		this.activity = activity;
		this.item = item;
		this.window = window;
	}

	@Override
	public void onClick(View view) {
		if (CommonUtils.islogin(this.activity.activity)) {
			Intent intent = new Intent(this.activity.activity, CommentActivity.class);
			intent.putExtra("id", this.activity.targetId);
			intent.putExtra("cid", this.item.getId());
			intent.putExtra("type", this.activity.type);
			intent.putExtra("name", this.item.getNickname());
			// Appending "" makes the content a String; a null content is sent as the text "null".
			intent.putExtra("info", this.item.getContent() + "");
			intent.putExtra("img", this.item.getAvatar());
			this.activity.activity.startActivityForResult(intent, 10);
			this.window.dismiss();
		}
	}
}
