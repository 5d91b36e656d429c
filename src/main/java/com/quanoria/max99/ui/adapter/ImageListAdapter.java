/*
 * List adapter that shows one image per URL in a JSONArray and opens a pager when an image is
 * tapped. getView tags each ImageView with its URL plus position and requests the bitmap from
 * ImageCache with ImageLoadHandler as the callback. It also attaches a click listener for that
 * position. The handler later finds the view by the same tag in the last parent seen.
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

public class ImageListAdapter extends BaseAdapter {
    JSONArray imageUrls = new JSONArray();
    JSONArray thumbUrls = new JSONArray();
    ViewGroup parentView;
    Handler loadHandler;
    Context context;
    final DtItemViewHolder adapter;

    public ImageListAdapter(DtItemViewHolder adapter, Context context, JSONArray imageUrls, JSONArray thumbUrls) {
        this.loadHandler = new ImageLoadHandler(this);
        this.adapter = adapter;
        this.context = context;
        this.imageUrls = imageUrls;
        this.thumbUrls = thumbUrls;
    }

    @Override
    public int getCount() {
        return this.imageUrls.length();
    }

    @Override
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder viewHolder;
        // Set before the load request, so ImageLoadHandler can search this parent.
        this.parentView = parent;
        if(convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(2130903331, null);
            viewHolder = new ImageViewHolder(this);
            viewHolder.imageView = (ImageView)convertView.findViewById(R.id.imgpic);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ImageViewHolder)convertView.getTag();
        }

        try {
            // Unlike CircleImageListAdapter, no suffix is added: u.jpg at position 2 is tagged
            // u.jpg2.
            viewHolder.imageView.setTag(this.imageUrls.getString(position) + position);
            ImageCache.loadBitmap(this.context, this.imageUrls.getString(position), true, position, this.loadHandler);
            // A new listener on every bind keeps recycled rows pointing at their current position.
            viewHolder.imageView.setOnClickListener(new ImageItemClickListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }
}
