/*
 * Handles a tap on a pager banner by choosing a screen from the banner's numeric type and opening
 * it with the owning adapter's context.
 */
package com.quanoria.max99.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.quanoria.max99.ui.activity.AlbumPreviewActivity;
import com.quanoria.max99.ui.activity.SpecialTopicActivity;
import com.quanoria.max99.ui.model.NewsContentListInfo;
import com.quanoria.max99.util.CommonUtils;

class BannerClickListener implements View.OnClickListener{
	final NewsContentListInfo.BannerInfo banner;
	final AdImagePagerAdapter adapter;
	
	BannerClickListener(AdImagePagerAdapter adapter, NewsContentListInfo.BannerInfo banner) {
		this.adapter = adapter;
		this.banner = banner;
	}

	@Override
	public void onClick(View v) {
		switch (banner.getType()) {
		case 1:
		case 2:
			// Types 1 and 2 share one helper call, which gets the type back as a string.
			CommonUtils.toobkd(adapter.context, banner.getId(), 
					String.valueOf(banner.getType()));
			break;
		case 3:
			AlbumPreviewActivity.startMethod(adapter.context, banner.getId());
			break;
		case 4:
			// The cast needs the adapter's context to be an Activity; any other context throws
			// ClassCastException.
			SpecialTopicActivity.startMethod((Activity)adapter.context, banner.getId());
			break;

		// Any other type makes the tap do nothing.
		default:
			break;
		}
	}

}
