/*
 * List adapter that shows one circular image per URL in a JSONArray and loads each bitmap through
 * ImageCache. getView tags every avatar with a key built from its URL and position, then requests
 * the bitmap with CircleImageLoadHandler as the callback. That handler later finds the view by the
 * same key inside parentView, which is state shared between the adapter and the handler.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.ImageCache;

import org.json.JSONArray;

public class CircleImageListAdapter extends BaseAdapter {
    JSONArray imageUrls = new JSONArray();
    ViewGroup parentView;
    Handler loadHandler;
    private Context context;
    final DtItemViewHolder adapter;

    public CircleImageListAdapter(DtItemViewHolder adapter, Context context, JSONArray imageUrls) {
        this.loadHandler = new CircleImageLoadHandler(this);
        this.adapter = adapter;
        this.context = context;
        this.imageUrls = imageUrls;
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
        return (long)position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stored before the load is requested, so CircleImageLoadHandler can search this parent
        // for the tagged view.
        this.parentView = parent;
        CircleImageViewHolder viewHolder;
        if(convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(2130903332, null);
            viewHolder = new CircleImageViewHolder(this);
            viewHolder.avatar = (CircleImageView)convertView.findViewById(R.id.imgpic);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CircleImageViewHolder)convertView.getTag();
        }

        try {
            // This tag must equal the "name" the handler looks up. For u.jpg at position 2 it is
            // u.jpg2plgrid, and the position keeps duplicate URLs apart.
            viewHolder.avatar.setTag(this.imageUrls.getString(position) + position + "plgrid");
            ImageCache.loadBitmap(this.context, this.imageUrls.getString(position), "plgrid", position, this.loadHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }
}
