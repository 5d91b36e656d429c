/*
 * Shows the paths in the shared ImageScaler.paths list in a full-screen pager, starting at the
 * index given by the "ID" extra. Each page is an ImageView tagged with its path plus position.
 * BitmapLoader.loadBitmapLocal fills it in later through the adapter's handler, which finds the
 * view by that tag. The delete button edits the shared list directly. Because getItemPosition
 * returns POSITION_NONE, every page is rebuilt after a delete, so tags and positions stay matched.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quanoria.max99.R;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.ImageScaler;

public class PhotoActivity extends BaseActivity {
	ViewPager viewPager;
	RelativeLayout rootLayout;
	ImagePagerAdapter pagerAdapter;
	public class ImagePagerAdapter extends PagerAdapter {
		final PhotoActivity activity = PhotoActivity.this;
		/**
		 * Matches the message's "name" value against page tags; if the page was already destroyed,
		 * the lookup returns null and the bitmap is dropped.
		 */
		private Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				ImageView iv = (ImageView) viewPager.findViewWithTag(msg
						.getData().get("name"));
				Bitmap b = (Bitmap) msg.obj;
				if (iv != null) {
					iv.setImageBitmap(b);
				}

			};
		};

		public View addview(int position) {
			ImageView view = new ImageView(PhotoActivity.this);
			view.setScaleType(ImageView.ScaleType.FIT_CENTER);
			view.setPadding(5, 5, 5, 5);
			// The tag is the path string with the position appended, for example "/a.jpg" at
			// position 2 gives "/a.jpg2".
			view.setTag(ImageScaler.paths.get(position) + position);
			BitmapLoader.loadBitmapLocal(PhotoActivity.this,
					ImageScaler.paths.get(position), position, handler);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			view.setLayoutParams(params);

			return view;
		}
		
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return ImageScaler.paths.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
			// so positions shifted by a delete get fresh tags and loads.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			View view = addview(position);
			((ViewPager) container).addView(view);
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so identity comparison is enough.
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// Returns no saved state, so nothing is restored.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

	}
	
	/**
	 * Does the same tag lookup as the adapter's handler; the loads started in addview post to the
	 * adapter's handler, not to this one.
	 */
	Handler imageHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			ImageView iv = (ImageView) viewPager
					.findViewWithTag(msg.getData().get("name"));
			if (iv != null) {
				iv.setImageBitmap((Bitmap) msg.obj);
			}

		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);

		rootLayout = (RelativeLayout) findViewById(R.id.photo_relativeLayout);
		// ARGB color: alpha 0x70 over black gives a translucent dark backdrop.
		rootLayout.setBackgroundColor(0x70000000);

		((Button) findViewById(R.id.photo_bt_exit))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						finish();
					}
				});
		((Button) findViewById(R.id.photo_bt_del))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Removing the last path would leave an empty pager, so the list is
						// cleared and the screen closed instead.
						if (ImageScaler.paths.size() == 1) {
							ImageScaler.paths.clear();
							finish();
						} else {
							// Removes by the current page index, which lines up with the list
							// because pages are built in list order.
							ImageScaler.paths.remove(viewPager.getCurrentItem());
							pagerAdapter.notifyDataSetChanged();
						}
					}
				});
		((Button) findViewById(R.id.photo_bt_enter))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						finish();
					}
				});

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new ImagePagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		
		Intent intent = getIntent();
		int ID = intent.getIntExtra("ID", 0);
		// Defaults to the first page when no "ID" is given; called after setAdapter so the index
		// applies to the loaded pages.
		viewPager.setCurrentItem(ID);
	}

}
