/*
 * Feeds a looping banner pager: the count is effectively unbounded and getView wraps each position
 * onto the list. It inflates news_ad_item views, reuses them through a ViewHolder and loads images
 * with the shared ImageLoader. Tapping a banner opens a web page whose URL is built from
 * linkTemplate.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.model.HotPostData;
import com.quanoria.max99.ui.activity.SingleWebViewActivity;
import com.quanoria.max99.ui.model.UserInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CircleBannerImagePagerAdapter extends RecyclingPagerAdapter {
	Context context;
	private List<HotPostData.BannerListEntity> banners;
	String linkTemplate;

	public CircleBannerImagePagerAdapter(Context context,
										 List<HotPostData.BannerListEntity> imageIdList, String linkTemplate) {
		super();
		this.linkTemplate = linkTemplate;
		this.context = context;
		this.banners = imageIdList;
		// Shows ic_default while loading, caches in memory and on disk, and uses a zero radius, so
		// corners stay square.
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_default).cacheInMemory(true)
				.cacheOnDisk(true).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();
	}

	@Override
	public int getCount() {
		// Reports effectively unlimited pages, or none for an empty list. getView maps each position back onto the list.
		return banners.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		// Wraps onto the list, e.g. with 3 banners, position 7 gives index 1.
		int index = position % banners.size();
		ViewHolder holder;
		this.container = container;
		// Only new views are inflated and searched for their children; recycled ones take the
		// holder from their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.news_ad_item, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.ad_item_iv);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		final HotPostData.BannerListEntity banner = banners.get(index);
		holder.titleView.setText(banner.getTitle());
		holder.imageView.setTag(banner.getId() + index);
		holder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no template, taps do nothing.
				if (!TextUtils.isEmpty(linkTemplate)) {
					UserInfo userInfo = new UserInfo(context);

					// Both placeholders are replaced everywhere, e.g. template
					// p?id=@dynamic_id@&u=@uid@ with id 42 and uid 7 gives p?id=42&u=7. The user
					// id is read at tap time, not when the view is bound.
					String url = linkTemplate.replaceAll("@dynamic_id@", banner.getId()).replaceAll("@uid@", userInfo.getUidd());
					context.startActivity(new Intent(context, SingleWebViewActivity.class).putExtra("url", url));
				}
			}
		});
		// Loads asynchronously, so a recycled page keeps the stub until this banner's image
		// arrives.
		ImageLoader.getInstance().displayImage(banner.getImg(),
				holder.imageView, displayOptions);
		return convertView;
	}

	Handler imageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ImageView iv = (ImageView) container.findViewWithTag(msg.getData().get("name"));
			if (iv != null) {
				Bitmap icon = (Bitmap) msg.obj;
				iv.setImageBitmap(icon);
			}
		}
	};
	ViewGroup container;
	DisplayImageOptions displayOptions;

	private static class ViewHolder {
		ImageView imageView;
		TextView titleView;

	}
}
