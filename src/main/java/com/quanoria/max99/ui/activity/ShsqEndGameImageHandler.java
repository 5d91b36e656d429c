/*
 * Handler that puts a downloaded game bitmap into the game-list image view whose tag equals the
 * message's name extra. It skips the bitmap when no view has that tag, such as when the row has
 * been removed.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ShsqEndGameImageHandler extends Handler {

	final ShsqEndActivity activity;

	ShsqEndGameImageHandler(ShsqEndActivity shsq) {
		activity = shsq;
	}

	@Override
	public void handleMessage(Message msg) {
		ImageView imageView = (ImageView) activity.gameListLayout
				.findViewWithTag(msg.getData().get("name"));
		if (imageView != null) {
			imageView.setImageBitmap((Bitmap) msg.obj);
		}
	}
}
