/*
 * Feeds the post screen's image grid from the shared BitmapSampler.imagePaths list, plus one
 * trailing add-image cell. Each picture cell is tagged with its path and position and then
 * requested through ImageCache.loadBitmapLocal with this adapter's ImageAdapterHandler. That
 * handler finds the cell by tag inside the parent saved by getView and sets the bitmap.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanoria.max99.R;
import com.quanoria.max99.util.BitmapSampler;
import com.quanoria.max99.util.ImageCache;

@SuppressLint("HandlerLeak")
public class SendPostImageAdapter extends BaseAdapter 
{
	/**
	 * Holds the last ViewGroup passed to getView; it is null until the first getView call, and
	 * ImageAdapterHandler searches it for tagged cells.
	 */
	ViewGroup parent;

   final SendPostActivity activity;
	/**
	 * Starts at -1 and is only stored and returned by this class.
	 */
	private int selectedPosition = -1;
	
	public SendPostImageAdapter(SendPostActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public int getCount() 
	{

		// One extra row for the add cell, e.g. 3 paths give a count of 4, with position 3 as the
		// add cell.
		return BitmapSampler.imagePaths.size() + 1;
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}
	
	private Handler handler = new ImageAdapterHandler(this);

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ImageViewHolder holder;
		this.parent = viewGroup;
		if (convertView == null) {
			convertView = LinearLayout.inflate(activity.context, R.layout.adapter_images, null);
			holder = new ImageViewHolder(this);
			holder.imageView = (ImageView) convertView.findViewById(R.id.adapter_image);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}

		if (position == this.getCount() - 1) {
			holder.imageView.setImageResource(R.drawable.image_add_bg);
			holder.imageView.setBackgroundColor(activity.getResources().getColor(R.color.white));
			// The add cell is hidden when it is at position 0 (no images picked) or at position 9
			// (nine images picked).
			if(position == 9 || position == 0){
				holder.imageView.setVisibility(View.GONE);
			}
		} else {
			holder.imageView.setVisibility(View.VISIBLE);
			// Path plus position keeps tags distinct even for the same path picked twice, e.g.
			// "a.jpg" at position 2 gives the tag "a.jpg2".
			holder.imageView.setTag(BitmapSampler.imagePaths.get(position)+position);
			// The request passes handler; ImageAdapterHandler sets the image when a message naming
			// this tag arrives.
			ImageCache.loadBitmapLocal(activity.context, BitmapSampler.imagePaths.get(position), position, handler);
		}
		
		return convertView;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

}
