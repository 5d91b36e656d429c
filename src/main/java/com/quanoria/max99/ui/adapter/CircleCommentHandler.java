/*
 * CircleCommentAdapter gives this handler to ImageCache. It puts a bitmap on the view in the
 * adapter's last parent whose tag equals the message's "name" value.
 */
package com.quanoria.max99.ui.adapter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class CircleCommentHandler extends Handler {
	final CircleCommentAdapter adapter;

	CircleCommentHandler(CircleCommentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle data = msg.getData();
		Object name = data.get("name");
		ImageView iv = (ImageView) adapter.parent.findViewWithTag(name);

		// No match means the row now carries another tag or has left the list, so the bitmap is
		// dropped.
		if (iv != null) {
			iv.setImageBitmap((Bitmap) msg.obj);
		}
	}
}
