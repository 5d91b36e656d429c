/*
 * Row holder that CommonAdapter uses for any layout. The private constructor inflates the layout
 * against the parent without attaching it, and stores itself as the row's tag. get returns that
 * stored holder for a recycled row. getView caches findViewById results in a SparseArray keyed by
 * view id, and the setters return this so calls can be chained. setImageByUrl loads through
 * Universal Image Loader with displayOptions, which each holder builds with 10-pixel rounded
 * corners and memory and disk caching; setDisplayImageOptions can replace them.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ViewHolder
{
	private SparseArray<View> views;
	private int position;
	private View convertView;
	ImageLoader imageLoader = ImageLoader.getInstance();
	// 显示图片的配置
	DisplayImageOptions displayOptions = null;
	private Context context;

	private ViewHolder(Context context, ViewGroup parent, int layoutId, int position)
	{
		this.context = context;
		// The decoded default image is copied before the RoundedDrawable is made, so recycling the
		// original leaves the copy usable.
		Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_default);
		Drawable drawable = new RoundedBitmapDisplayer.RoundedDrawable(bitmap.copy(Bitmap.Config.ARGB_8888, false), 10, 0);
		bitmap.recycle();
		// The plain default image shows while loading, and the rounded copy shows for an empty URI
		// or a failed load.
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_default) // 设置图片在下载期间显示的图片
				.showImageForEmptyUri(drawable).showImageOnFail(drawable).cacheInMemory(true).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(10)).build();// 构建完成
		this.position = position;
		this.views = new SparseArray<View>();
		// Inflating against the parent without attaching applies the parent's layout params to the
		// row; the list adds the view itself later.
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// setTag
		convertView.setTag(this);
	}

	/**
	 * 拿到一个ViewHolder对象
	 * 
	 * @param context
	 * @param convertView
	 * @param parent
	 * @param layoutId
	 * @param position
	 * @return
	 */
	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position)
	{
		// A reused row returns its existing holder, with its stored position updated to the new one.
		if (convertView == null)
		{
			return new ViewHolder(context, parent, layoutId, position);
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();
		// The recycled holder keeps its cached views and only takes the new position.
		holder.position = position;
		return holder;
	}

	public View getConvertView()
	{
		return convertView;
	}

	public int getPosition()
	{
		return position;
	}

	/**
	 * 通过控件的Id获取对于的控件，如果没有则加入views
	 * 
	 * @param viewId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId)
	{
		// A cache miss searches the row's view tree once and stores the result for later calls
		// with the same id.
		View view = views.get(viewId);
		if (view == null)
		{
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}

	public ViewHolder setDisplayImageOptions(DisplayImageOptions options)
	{
		this.displayOptions = options;
		return this;
	}

	/**
	 * 为TextView设置字符串
	 * 
	 * @param viewId
	 * @param text
	 * @return
	 */
	public ViewHolder setText(int viewId, String text)
	{
		TextView view = getView(viewId);
		// A null text leaves the view's current text unchanged.
		if (text != null)
			view.setText(text.toString());
		return this;
	}

	/**
	 * 为ImageView设置图片
	 * 
	 * @param viewId
	 * @param drawableId
	 * @return
	 */
	public ViewHolder setImageResource(int viewId, int drawableId)
	{
		ImageView view = getView(viewId);
		view.setImageResource(drawableId);
		return this;
	}

	/**
	 * 为ImageView设置图片
	 * 
	 * @param viewId
	 * @param url
	 * @return
	 */
	public ViewHolder setImageByUrl(int viewId, String url)
	{
		ImageView view = getView(viewId);
		imageLoader.displayImage(url, view, displayOptions);
		return this;
	}

	public ViewHolder setImageBitmap(int viewId, Bitmap bm)
	{
		ImageView view = getView(viewId);
		view.setImageBitmap(bm);
		return this;
	}

	public ViewHolder setTextColor(int viewId, int color)
	{
		TextView view = getView(viewId);
		view.setTextColor(color);
		return this;

	}
}
