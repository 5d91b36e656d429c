/*
 * Shows a swipeable gallery of images whose URLs arrive as a JSON array string in the "img" extra,
 * opening at the index given by "size". An optional "thumb" extra holds a parallel array, and any
 * cached bitmap found for it is shown until the full image arrives. Each page is an ImageView
 * tagged with its URL plus position. AsynImageLoader.loadBitmap is handed the callback Handler,
 * which finds the view by that tag and sets the bitmap. Page changes move the PageIndicatorView,
 * and tapping an image finishes the activity.
 */
package com.quanoria.lol.activity;

import com.quanoria.max99.ui.activity.BaseActivity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanoria.lol.until.AsynImageLoader;
import com.quanoria.lol.until.Until;
import com.quanoria.max99.ui.widget.PageIndicatorView;
import com.quanoria.max99.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONException;

public class ViewPagerImgActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	ViewPager viewpager;
	PageIndicatorView pageview;
	String img;
	JSONArray vArray;
	JSONArray vArray1;
	/**
	 * Index of the first page shown; it defaults to 0 when the extra is absent.
	 */
	int size = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpagerimg);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		pageview = (PageIndicatorView) findViewById(R.id.pageview);
		img = getIntent().getStringExtra("img");
		size = getIntent().getIntExtra("size",0);
		try {
			vArray = new JSONArray(this.img);
			pageview.setTotalPage(vArray.length());
			if(getIntent().hasExtra("thumb")){
				// vArray1 stays null when the extra is absent or parsing throws, and addview then
				// shows the default banner.
				vArray1 = new JSONArray(getIntent().getStringExtra("thumb"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The indicator is set before the adapter exists, so it shows the start index right away.
		pageview.setCurrentPage(size);
		pageview.settype(1);
		viewpager.setOnPageChangeListener(this);
		viewpager.setAdapter(new ImagePagerAdapter());
		// This must follow setAdapter, since the pager needs the page count to select an item.
		viewpager.setCurrentItem(size);
	}

	public class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return vArray.length();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			View view = null;
			try {
				// Each page is built fresh; the returned view is also the key object checked by
				// isViewFromObject.
				view = addview(vArray.getString(position), position);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			((ViewPager) container).addView(view);
			return view;
		}

		public View addview(String filepath, int position) {

			ImageView imageView = new ImageView(ViewPagerImgActivity.this);
			// A "-1" entry yields a blank ImageView with no image, click handler, layout params or
			// load request.
			if (!filepath.equals("-1")) {
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imageView.setPadding(5, 5, 5, 5);
				try {
					// For example, URL "a.jpg" at position 2 gives tag "a.jpg2"; the Handler finds
					// views by this exact string, so a message's "name" must match it.
					imageView.setTag(vArray.getString(position)+position);
					if (vArray1!=null) {
						// The thumb array is read at the same position, so it must be at least as
						// long as vArray.
						Bitmap bm = AsynImageLoader.getBitmapbycache(vArray1.getString(position));
						if (bm!=null) {
							Until.Log("huancun");
							imageView.setImageBitmap(bm);
						}else {
							imageView.setImageResource(R.drawable.ic_default_banner);
						}
					}else {
						imageView.setImageResource(R.drawable.ic_default_banner);
					}
					imageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							finish();
						}
					});
					AsynImageLoader.loadBitmap(ViewPagerImgActivity.this, vArray.getString(position), true,position, callback);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				imageView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
			return imageView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison works because instantiateItem returns the view itself as the
			// page key.
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object view) {
			((ViewPager) container).removeView((View) view);
		}

		/**
		 * Created in the adapter's field initializer, this Handler uses the looper of the creating
		 * thread, which is the UI thread here. If the page was already removed, findViewWithTag
		 * returns null and the bitmap is dropped.
		 */
		private Handler callback = new Handler(){
			@Override
			public void handleMessage(Message msg){
				ImageView imageViewByTag = (ImageView) viewpager.findViewWithTag(msg.getData().get("name"));
				Bitmap bt = (Bitmap)msg.obj;
				if(imageViewByTag != null){
						imageViewByTag.setImageBitmap(bt);
				}
			}
		};

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		pageview.setCurrentPage(arg0);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
