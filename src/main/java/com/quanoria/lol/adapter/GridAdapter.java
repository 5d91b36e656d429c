/*
 * Shows one thumbnail per entry of thumb. Each image is fetched by AsynImageLoader and sent as a
 * message to imageHandler, which finds the matching ImageView by tag inside the last parent seen
 * by getView. A tap passes both JSON arrays and the tapped index to ViewPagerImgActivity.
 */
package com.quanoria.lol.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quanoria.lol.until.AsynImageLoader;
import com.quanoria.max99.R;
import com.quanoria.max99.ui.activity.ViewPagerImgActivity;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A post's thumbnails in a grid; a tap opens the images in ViewPagerImgActivity at that index.
 */
public class GridAdapter extends BaseAdapter {
	Context context;
	JSONArray thumb;
	JSONArray images;
	/**
	 * Set by getView and searched by imageHandler for the view to fill.
	 */
	ViewGroup parent;

	Handler imageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A message whose name matches no view, as when the cell was reused for another
			// thumbnail, is dropped.
			ImageView image = (ImageView) parent.findViewWithTag(msg.getData().get("name"));
			if (image != null) {
				image.setImageBitmap((Bitmap) msg.obj);
			}
		}
	};

	public GridAdapter(Context context, JSONArray thumb, JSONArray images) {
		this.context = context;
		this.thumb = thumb;
		this.images = images;
	}

	@Override
	public int getCount() {
		return thumb.length();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		this.parent = parent;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_dt, null);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.img);
		try {
			// The tag is URL plus index, e.g. "a.jpg" at 3 gives "a.jpg3", so cells showing the
			// same URL stay distinct.
			image.setTag(thumb.getString(position) + position);
			AsynImageLoader.loadBitmap(context, thumb.getString(position), true, position, imageHandler);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ViewPagerImgActivity.class);
				intent.putExtra("img", images.toString());
				intent.putExtra("thumb", thumb.toString());
				// size carries the tapped index, so the pager opens on that image.
				intent.putExtra("size", position);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
