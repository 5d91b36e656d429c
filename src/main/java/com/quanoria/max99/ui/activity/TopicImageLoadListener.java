/*
 * Once the topic's share image has loaded, opens a share dialog with the topic's title, subtitle,
 * thumb, share URL and the loaded bitmap, with the trigger task enabled.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

class TopicImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
   final SpecialTopicActivity activity;

   TopicImageLoadListener(SpecialTopicActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	   // Only onLoadingComplete is overridden, so a failed or cancelled load opens no dialog.
	   ShareDialog shareDialog = new ShareDialog(activity,
				activity.shareTopicInfo.getTitle(),
				activity.shareTopicInfo.getSub(),
				activity.shareTopicInfo.getThumb(),
				activity.shareTopicInfo.getShareUrl(),
				loadedImage, true);
	   shareDialog.enableTriggerTask(true);
		shareDialog.show();
   }
}
