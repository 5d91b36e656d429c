/*
 * Generic row holder for BaseListAdapter. get either inflates a fresh row and tags it with a new
 * holder, or takes the holder back from a recycled row's tag. Child views are found by id once and
 * then cached. The chained setters fill them, and URL images load through Universal Image Loader
 * with rounded display options built for each holder.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class CommonViewHolder {
	/**
	 * Child views keyed by id, filled lazily by getView.
	 */
	private SparseArray<View> views;

	private View convertView;

	private int position;

	private Context context;

	ImageLoader imageLoader = ImageLoader.getInstance();

	DisplayImageOptions displayOptions = null;

	private CommonViewHolder(Context context, ViewGroup parent, int layoutRes,
			int position) {
		this.context = context;
		
		// rounded placeholder shown for empty or failed image URIs
		Bitmap loading = BitmapFactory.decodeResource(context.getResources(),
				2130837983);
		// The decoded resource is copied into an ARGB_8888 bitmap for the drawable, so the
		// original can be recycled right after; the radius 10 matches the displayer below.
		RoundedBitmapDisplayer.RoundedDrawable defaultImageDisplayer = new RoundedBitmapDisplayer.RoundedDrawable(
				loading.copy(Bitmap.Config.ARGB_8888, false), 10, 0);
		loading.recycle();

		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(2130837983)
				.showImageForEmptyUri(defaultImageDisplayer)
				.showImageOnFail(defaultImageDisplayer)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(10)).build();
		
		
		// get() updates it when it reuses the holder.
		this.position = position;
		views = new SparseArray<View>();
		convertView = LayoutInflater.from(context).inflate(layoutRes, parent,false);
		// get uses this tag to find the holder again when the row is recycled.
		convertView.setTag(this);
	}

	public static CommonViewHolder get(Context context, View convertView,
			ViewGroup parent, int layoutRes, int position) {
		if (convertView == null) {
			return new CommonViewHolder(context, parent, layoutRes,position);
		} else {
			// Assumes the recycled view was inflated here. layoutRes is ignored on reuse.
			CommonViewHolder holder = (CommonViewHolder) convertView.getTag();
			holder.position = position;
			return holder;
		}
	}

	public View getConvertView() {
		return convertView;
	}

	public int getPosition() {
		return position;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = views.get(viewId);
		// An id with no matching view stores null, so it is looked up again on the next call.
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}

	/**
	 * Replaces the options for later setImageByUrl calls on this holder; they stay in effect when
	 * the holder is reused for another row.
	 */
	public CommonViewHolder setDisplayImageOptions(DisplayImageOptions displayOptions) {
		this.displayOptions = displayOptions;
		return this;
	}

	public CommonViewHolder setImageBitmap(int viewId, Bitmap bm) {
		((ImageView) getView(viewId)).setImageBitmap(bm);
		return this;
	}

	public CommonViewHolder setImageByUrl(int viewId, String imgUrl) {
		imageLoader.displayImage(imgUrl, (ImageView) getView(viewId),
				displayOptions);
		return this;
	}

	public CommonViewHolder setImageResource(int viewId, int resId) {
		((ImageView) getView(viewId)).setImageResource(resId);
		return this;
	}

	public CommonViewHolder setText(int viewId, String text) {
		TextView tv = (TextView) getView(viewId);
		// A null text leaves the view's current text, which on a recycled row is the previous
		// row's.
		if (text != null) {
			tv.setText(text);
		}
		return this;
	}

	public CommonViewHolder setTextColor(int viewId, int color) {
		((TextView) getView(viewId)).setTextColor(color);
		return this;
	}
}
