/*
 * Shows a grid of thumbnails from the thumbs JSONArray, with one cell per thumbnail. Each cell's
 * image loads through BitmapLoader and comes back through imageHandler, which finds the cell by
 * tag inside listView. Tapping a cell opens ViewPagerImgActivity with both arrays as JSON text and
 * the tapped index.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.activity.ViewPagerImgActivity;
import com.quanoria.max99.util.BitmapLoader;

import org.json.JSONArray;

public class GridImageAdapter extends BaseAdapter
{
	private Context context;
	JSONArray thumbs = new JSONArray();
	JSONArray images = new JSONArray();

	public GridImageAdapter(Context context, JSONArray thumbs, JSONArray images)
	{
		this.context = context;
		this.thumbs = thumbs;
		this.images = images;
	}

	public int getCount()
	{
		return thumbs.length();

	}

	public Object getItem(int arg0)
	{
		return arg0;
	}

	public long getItemId(int arg0)
	{
		return arg0;
	}

	public final class GridViewHolder
	{
		public ImageView image;
	}

	/**
	 * The parent of the latest getView call, searched by imageHandler for the cell whose tag
	 * matches a finished load.
	 */
	ViewGroup listView;
	Handler imageHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			Bitmap bitmap = (Bitmap) msg.obj;
			ImageView imageView = (ImageView) listView.findViewWithTag(msg.getData().get("name"));
			if (imageView != null)
			{
				imageView.setImageBitmap(bitmap);
			}
		};

	};

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		listView = parent;
		GridViewHolder holder = null;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_dt, null);
			holder = new GridViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		}
		else
		{
			holder = (GridViewHolder) convertView.getTag();
		}
		// getString throws when the index has no string value. The catch then leaves the cell
		// without a new tag, load or click listener.
		try
		{
			// The tag is the thumbnail URL with the position appended, e.g. "t.jpg" at position 2
			// gives "t.jpg2".
			holder.image.setTag(thumbs.getString(position) + position);
			BitmapLoader.loadBitmap(context, thumbs.getString(position), true, position, imageHandler);
			holder.image.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					Intent intent = new Intent(context, ViewPagerImgActivity.class);
					intent.putExtra("img", images.toString());
					intent.putExtra("thumb", thumbs.toString());
					// The "size" extra carries the tapped index, e.g. 2 for the third thumbnail.
					intent.putExtra("size", position);
					context.startActivity(intent);
				}
			});

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return convertView;
	}
}
