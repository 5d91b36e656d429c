/*
 * Shows a swipeable pager of zoomable images whose URLs arrive as a JSON array string in the "img"
 * extra, starting at the index given by "size". Each page first shows a cached thumbnail from the
 * optional "thumb" array, or a default drawable, while the full image loads asynchronously. The
 * loader reports back through a handler that finds the page by its tag and swaps in the bitmap.
 * Tapping any image closes the activity, and the page indicator follows the selected page.
 */
package com.quanoria.max99.ui.activity;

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
import android.widget.PopupWindow;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.widget.PageIndicatorView;
import com.quanoria.max99.ui.widget.widgetimg.PhotoView;
import com.quanoria.max99.ui.widget.widgetimg.PhotoViewListeners;
import com.quanoria.max99.util.BitmapLoader;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 图片
 */
public class ViewPagerImgActivity extends  BaseActivity implements ViewPager.OnPageChangeListener{
	ViewPager viewPager;  //用来放置图片的ViewPager 
	private JSONArray imageArray = new JSONArray();  //当前显示的图片对象数组
	private JSONArray thumbArray;  //缩略图数组
	private PopupWindow popupWindow = null;  //弹出式窗口
	private int pageSize = 0;
	private PageIndicatorView pageIndicator;
	private String imageJson;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpagerpraviewimg);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pageIndicator=(PageIndicatorView)findViewById(R.id.pageview);
		imageJson= getIntent().getStringExtra("img");
		pageSize=getIntent().getIntExtra("size", 0);
		try {
			// A missing extra becomes an empty array, giving zero pages. If parsing throws,
			// imageArray keeps its empty initial value and setTotalPage is skipped.
			imageArray = new JSONArray(imageJson != null ? imageJson : "[]");
			pageIndicator.setTotalPage(imageArray.length());
			
			if(getIntent().hasExtra("thumb")){
				// Thumbnails are read at the same position as the full images, so this array needs
				// at least as many entries as imageArray.
				thumbArray = new JSONArray(getIntent().getStringExtra("thumb"));
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// The start index defaults to 0 when "size" is absent and also drives the initial item of
		// the pager.
		pageIndicator.setCurrentPage(pageSize);
		pageIndicator.settype(1);
		
		viewPager.setOnPageChangeListener(this);
		viewPager.setAdapter(new ImagePagerAdapter());
		viewPager.setCurrentItem(pageSize);//设置当前图片的位置

	}



	
	/**
	 * ViewPager的适配器
	 * 
	 * 
	 */
	public class ImagePagerAdapter extends PagerAdapter {
		final ViewPagerImgActivity activity = ViewPagerImgActivity.this;

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View container) {	}

		@Override
		public int getCount() {
			return imageArray.length(); //返回要显示的图片的个数
		}

		@Override
		public Object instantiateItem(View container, int position) {
			//生成一个PhotoView对象用来展示图片
			View iv = null;
			try {
				iv = addview(imageArray.getString(position),position);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			((ViewPager) container).addView(iv); //一定要记得添加到ViewPager对象中
			return iv;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {	}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {}



         

		 /**
		  * Builds one page: a tap-to-close PhotoView with a placeholder image, a tag for lookup,
		  * and an asynchronous request for the full image.
		  */
		 public View addview(final String url,final int position){
			PhotoView photoView = new PhotoView(ViewPagerImgActivity.this);
			photoView.setOnViewTapListener(new PhotoViewListeners.OnViewTapListener() {
				@Override
				public void onViewTap(View view, float x, float y) {
					finish();
				}
			});
			photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			photoView.setPadding(5, 5, 5, 5);

			try {
				// The tag joins the URL with the position, for example "a.jpg" on page 2 gives
				// "a.jpg2", so two pages that share a URL still get different tags.
				photoView.setTag(imageArray.getString(position)+position);
				if(thumbArray!=null){
					Bitmap bm=BitmapLoader.getBitmapbycache(thumbArray.getString(position));
					if(bm != null){
						photoView.setImageBitmap(bm);
					}else photoView.setImageResource(R.drawable.ic_default);	
				}else photoView.setImageResource(R.drawable.ic_default);	
				// The position and imageHandler go with the request so that the result can be
				// matched back to this page's tag.
				BitmapLoader.loadBitmap(ViewPagerImgActivity.this, imageArray.getString(position), true,position, imageHandler);		
			} catch (JSONException e) {
				e.printStackTrace();
			}
			//给pv设置布局属性
			photoView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));//设置充满整个父容器
			return photoView;		
		}	


		
		
		/**
		 * findViewWithTag searches only pages currently attached to the pager. If a page was
		 * destroyed before its image arrived, the lookup returns null and the bitmap is not shown.
		 */
		private Handler imageHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				ImageView imageView  = (ImageView) viewPager.findViewWithTag(msg.getData().get("name"));
				Bitmap bitmap = (Bitmap)msg.obj;
				if(imageView!=null)imageView.setImageBitmap(bitmap); 
			}
		};

	}




	@Override
	public void onPageScrollStateChanged(int arg0) {		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {		
	}
	@Override
	public void onPageSelected(int arg0) {				
		// Keeps the indicator in step with swipes. The initial page was set directly in onCreate.
		pageIndicator.setCurrentPage(arg0);
	}




}
