package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * Created with the adapter and bound to that thread's Looper; it reads the adapter's parentView,
 * which getView sets.
 */
class OrderCommentListImageHandler extends Handler {
	final OrderCommentListAdapter adapter;

	OrderCommentListImageHandler(OrderCommentListAdapter adapter) {
		this.adapter = adapter;
	}

	// Sets the loaded bitmap on the view whose tag matches the image name
	@Override
	public void handleMessage(Message msg) {
		ImageView view = (ImageView) adapter.parentView.findViewWithTag(msg
				.getData().get("name"));
		// No match means the row scrolled away or was rebound, so the bitmap is dropped.
		if (view != null) {
			view.setImageBitmap((Bitmap) msg.obj);
		}
	}
}
