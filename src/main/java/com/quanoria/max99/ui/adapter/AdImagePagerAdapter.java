/*
 * Pages through home banners, building one news_ad_item view per banner, reusing views through a
 * ViewHolder and loading each image through the shared ImageLoader with the options built in the
 * constructor. getView binds the title and image and attaches a click handler that routes by
 * banner type to a course, album, topic, training, hero or sign-in screen; types without a case do
 * nothing. The page count equals the list size.
 */
package com.quanoria.max99.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.HomeRequest2;
import com.quanoria.max99.ui.activity.AlbumPreviewActivity;
import com.quanoria.max99.ui.activity.CourseTxtActivity;
import com.quanoria.max99.ui.activity.CourseVideoActivity;
import com.quanoria.max99.ui.activity.HerosDetailActivity;
import com.quanoria.max99.ui.activity.SignDialog;
import com.quanoria.max99.ui.activity.SpecialTopicActivity;
import com.quanoria.max99.ui.activity.TrainingCampMainActivity;
import com.quanoria.max99.ui.model.NewsContentListInfo;
import com.quanoria.max99.ui.model.SignData;
import com.quanoria.max99.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AdImagePagerAdapter extends RecyclingPagerAdapter {
	Context context;
	private List<NewsContentListInfo.BannerInfo> banners;

	public AdImagePagerAdapter(Context context,
                               List<NewsContentListInfo.BannerInfo> imageIdList) {
		super();
		this.context = context;
		this.banners = imageIdList;
		// Shows ic_default until the image arrives and caches in memory and on disk; the
		// displayer's radius is 0, so corners stay square.
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_default).cacheInMemory(true)
				.cacheOnDisk(true).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();
	}

	@Override
	public int getCount() {
		// An empty list gives zero pages, so no page asks getView for a view and its modulo never
		// divides by zero.
		return banners.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		// With the count equal to the size this is the position itself, e.g. position 2 of 5
		// banners gives index 2.
		int index = position % banners.size();
		ViewHolder holder;
		this.container = container;
		// Only a new view is inflated and searched for its children; a recycled one reuses the
		// holder from its tag.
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
		final NewsContentListInfo.BannerInfo banner = banners.get(index);
		holder.titleView.setText(banner.getTitle());
		holder.imageView.setTag(banner.getId()+ index);
		holder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Types 1 and 2 share one helper and pass the type as a string; type 4 casts
				// context to Activity, so the adapter must be given one.
				switch (banner.getType()) {
					case 1:
					case 2:
						CommonUtils.toobkd(context, banner.getId(), banner.getType()+"");
						break;
					case 3:
						AlbumPreviewActivity.startMethod(context, banner.getId());
						break;
					case 4:
						SpecialTopicActivity.startMethod((Activity) context, banner.getId());
						break;
					case 6:
						context.startActivity(new Intent(context, TrainingCampMainActivity.class));
						break;
					case 7:
						context.startActivity(new Intent(context, HerosDetailActivity.class).putExtra("id", banner.getHero_id()+""));
						break;
					case 8:
						// course_type 1 opens the text course, and any other value opens the video
						// course.
						if (banner.getCourse_type() == 1) {
							context.startActivity(new Intent(context, CourseTxtActivity.class).putExtra("id", banner.getCourse_id() + ""));
						} else {
							CourseVideoActivity.startMethod(context, banner.getCourse_id() + "", "");
						}
						break;
					case 9:
						// Fetches the sign status first; the handler shows SignDialog only when
						// the reply parses and holds data, and does nothing otherwise.
						HomeRequest2.getUserSignStatus(context, false, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                if (msg.obj != null) {
                                    SignData signData = CommonUtils.getInfo(context, (String) msg.obj, SignData.class);
                                    if (signData != null && signData.getData() != null) {
                                        new SignDialog(context, signData.getData().getSign_day_num(), signData.getData().getEvent_id()).show();
                                    }
                                }
                            }
                        });
						break;
				}
			}
		});
		// Loads asynchronously after binding, so a recycled view shows the stub until the new
		// banner's image arrives.
		ImageLoader.getInstance().displayImage(banner.getImage(),
				holder.imageView,displayOptions);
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
	 DisplayImageOptions displayOptions ;
	private static class ViewHolder {
		ImageView imageView;
		TextView titleView;

	}
}
