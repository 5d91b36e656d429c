/*
 * Shows a grid of images from a JSONArray of URLs, requesting each bitmap from ImageCache together
 * with imageHandler. getView tags every ImageView with its URL plus position and remembers the
 * parent grid. ImageListHandler later finds the view by that tag and sets the bitmap, so a
 * recycled cell that now carries another tag does not receive it.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quanoria.max99.R;
import com.quanoria.max99.util.ImageCache;

import org.json.JSONArray;

public class ImageListAdapter2 extends BaseAdapter{

	Context context;
	JSONArray images = new JSONArray();
	JSONArray thumbs = new JSONArray();
	ViewGroup parentView;
	Handler imageHandler = new ImageListHandler(this);

	public ImageListAdapter2(Context context, JSONArray images, JSONArray thumbs) {
		this.context = context;
		this.images = images;
		this.thumbs = thumbs;
	}

	@Override
    public int getCount() {
        return images.length();
    }

    @Override
    public Object getItem(int position) {
        // The position itself is returned, not the URL at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageItemViewHolder holder = null;
		// Kept for ImageListHandler, which searches this parent for the tagged view.
		parentView = parent;
        if(convertView==null){
            convertView = LayoutInflater.from(context).
            		inflate(R.layout.item_grid_user,null);
            holder = new ImageItemViewHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        }else{
            holder = (ImageItemViewHolder) convertView.getTag();
        }
		try {
			// The tag is the URL followed by the index, e.g. "a.jpg" at position 3 gives "a.jpg3",
			// so a URL repeated at two positions still gets two distinct tags.
			holder.image.setTag(images.getString(position) + position);
			ImageCache.loadBitmap(context, images.getString(position), true,
					position, imageHandler);
			holder.image.setOnClickListener(new ImageItemClickListener2(this, position));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
    }
}
