/*
 * Shows a grid of images whose addresses come from a JSON array of strings, one cell per entry.
 * getView binds each cell: it tags the cell's image view with the address plus the position and
 * asks BitmapLoader to fetch the bitmap. The shared imageHandler later looks up the view by that
 * tag under the last parent seen and sets the bitmap. Tapping a cell opens ViewPagerImgActivity
 * with the full array and the tapped index.
 */
package com.quanoria.max99.ui.adapter;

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

import com.quanoria.max99.R;
import com.quanoria.max99.ui.activity.ViewPagerImgActivity;
import com.quanoria.max99.ui.widget.RoundAngleImageView;
import com.quanoria.max99.util.BitmapLoader;

import org.json.JSONArray;
import org.json.JSONException;

public class ImageGridAdapter extends BaseAdapter {
	/**
	 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
	 * created the adapter. If the message's "name" matches no visible tag, the message is ignored,
	 * for example when the cell was rebound to another position.
	 */
	Handler imageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ImageView image = (ImageView) parent.findViewWithTag(msg.getData().get("name"));
			if (image != null) {
				image.setImageBitmap((Bitmap) msg.obj);
			}
		}
	};
	ViewGroup parent;
	JSONArray jsonItems;

	private Context context;

	public ImageGridAdapter(Context context, JSONArray jsonItems) {
		this.context = context;
		this.jsonItems = jsonItems;
	}

	@Override
	public int getCount() {
		return jsonItems.length();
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
		final GridViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_user, null);

			holder = new GridViewHolder();
			holder.image = (RoundAngleImageView) convertView.findViewById(R.id.img);

			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		try {
			// Appending the position keeps tags distinct when the same address appears twice, e.g.
			// "a.jpg" at 0 and 3 gives the tags "a.jpg0" and "a.jpg3".
			holder.image.setTag(jsonItems.getString(position).toString() + position);
			BitmapLoader.loadBitmap(context, jsonItems.getString(position).toString(), true, position, imageHandler);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ViewPagerImgActivity.class);
				// The whole array travels as one JSON string, and the tapped index goes under the
				// key "size".
				intent.putExtra("img", jsonItems.toString());
				intent.putExtra("size", position);
				context.startActivity(intent);
			}
		});
		
		holder.image.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				return false;
			}
		});
		return convertView;
	}

	public final class GridViewHolder {
		public RoundAngleImageView image;
	}
}
