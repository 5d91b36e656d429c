/*
 * Feeds a grid of rounded thumbnails from a JSON array of image URLs. getView reuses or inflates a
 * cell, tags its image view, and asks ImageCache to load the bitmap with the shared handler, which
 * later finds the view by tag in the last parent seen. Taps open the image pager at that index.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.widget.RoundAngleImageView;
import com.quanoria.max99.util.ImageCache;

import org.json.JSONArray;
import org.json.JSONException;

public class RoundImageListAdapter extends BaseAdapter {

    Context context;
    JSONArray urls;
    ViewGroup parent;
    /**
     * Shared by every row; it reads the parent field, so it relies on getView having run first.
     */
    Handler imageHandler = new RoundImageListHandler(this);

    public RoundImageListAdapter(Context context, JSONArray urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.length();
    }

    @Override
    public Object getItem(int position) {
        // Items are identified only by position; callers get the index back, not the URL.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Kept for RoundImageListHandler, which searches this parent for the tagged view.
        this.parent = parent;
        RoundImageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_user, null);

            holder = new RoundImageViewHolder(this);
            holder.image = (RoundAngleImageView) convertView.findViewById(R.id.img);

            convertView.setTag(holder);
        } else {
            holder = (RoundImageViewHolder) convertView.getTag();
        }

        // 下载图片
        try {
            // URL plus position keeps tags distinct when one URL repeats, e.g. "a.png" at 0 and 3
            // gives "a.png0" and "a.png3".
            holder.image.setTag(urls.getString(position).toString() + position);
            ImageCache.loadBitmap(context, urls.getString(position).toString(), true, position, imageHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        holder.image.setOnClickListener(new ImageClickListener(this, position));
        holder.image.setOnLongClickListener(new ImageLongClickListener(this));

        return convertView;
    }

}
