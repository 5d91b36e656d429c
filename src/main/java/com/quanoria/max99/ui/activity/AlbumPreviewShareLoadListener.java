/*
 * Image-loading callback that opens the share dialog however the image load ends: on success the
 * loaded Bitmap is passed in, on failure null is passed, so the dialog still opens without a
 * picture. Both paths take the title, summary, first photo's src and share URL from atlasData,
 * build the dialog with the final flag true, and enable its trigger task before show.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.quanoria.max99.http.model.AtlasData;
import com.quanoria.max99.util.ImageUtils;
import com.quanoria.max99.util.LogUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class AlbumPreviewShareLoadListener extends SimpleImageLoadingListener {
  final AlbumPreviewActivity activity;

  AlbumPreviewShareLoadListener(AlbumPreviewActivity paramAlbumPreviewActivity) {
    this.activity = paramAlbumPreviewActivity;
  }
  @Override
  public void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap) {
    // Logging only; like the dialog below it reads image index 0, so the album must hold at least
    // one photo.
    LogUtil.debug(">>> share logo : " + ImageUtils.getImageBysize(this.activity, ((AtlasData.PhotoEntity)this.activity.atlasData.getImage().get(0)).getSrc(), 48, 48));
    LogUtil.debug(">>> share url : " + this.activity.atlasData.getShare());
    ShareDialog localShareDialog = new ShareDialog(this.activity, this.activity.atlasData.getTitle(), this.activity.atlasData.getSummary(), ((AtlasData.PhotoEntity)this.activity.atlasData.getImage().get(0)).getSrc(), this.activity.atlasData.getShare(), paramBitmap, true);
    localShareDialog.enableTriggerTask(true);
    localShareDialog.show();
  }


  @Override
  public void onLoadingFailed(String paramString, View paramView, FailReason paramFailReason) {
    ShareDialog localShareDialog = new ShareDialog(this.activity, this.activity.atlasData.getTitle(), this.activity.atlasData.getSummary(), ((AtlasData.PhotoEntity)this.activity.atlasData.getImage().get(0)).getSrc(), this.activity.atlasData.getShare(), null, true);
    localShareDialog.enableTriggerTask(true);
    localShareDialog.show();
  }
}
