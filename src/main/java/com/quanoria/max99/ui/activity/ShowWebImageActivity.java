/*
 * Shows one image from the "imageUrl" extra full screen. URLs ending in ".gif" go to a GIF view,
 * and everything else goes to a zoomable PhotoView loaded through ImageLoader; tapping the photo
 * closes the screen.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.widget.widgetimg.PhotoView;
import com.quanoria.max99.ui.widget.widgetimg.PhotoViewListeners;
import com.quanoria.max99.util.GifCache;
import com.quanoria.max99.util.LogUtils;
import com.quanoria.max99.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import pl.droidsonroids.gif.GifImageView;

public class ShowWebImageActivity extends BaseActivity {

	PhotoView photoView;
	private GifImageView gifView;
	private String imageUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_webviewimg);

		imageUrl = getIntent().getStringExtra("imageUrl");
		LogUtils.debug("image path : " + imageUrl);
		gifView = (GifImageView) findViewById(R.id.img_gif);
		photoView = (PhotoView) findViewById(R.id.iv_image);

		photoView.setOnViewTapListener(new PhotoViewListeners.OnViewTapListener() {

			@Override
			public void onViewTap(View arg0, float arg1, float arg2) {
				finish();
			}
		});
		
		// A missing or non-URL value returns early, so neither loader runs and both views keep
		// their layout-defined visibility.
		if (!StringUtils.isUrl(imageUrl)) {
			return;
		}
		
		LogUtils.debug(imageUrl);
		// The suffix test is case-sensitive: "a.gif" takes the GIF path, while "a.GIF" is loaded
		// as a still bitmap.
		if (imageUrl.endsWith(".gif")) {
			photoView.setVisibility(View.GONE);
			gifView.setVisibility(View.VISIBLE);
			GifCache.getInstance().loadGif(gifView, imageUrl);
		} else {
			gifView.setVisibility(View.GONE);
			photoView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().loadImage(imageUrl, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					// A failed load gives no bitmap, and the PhotoView is left unchanged.
					if (null == loadedImage) return;
					photoView.setImageBitmap(loadedImage);
				}
			});
		}
	}

}
