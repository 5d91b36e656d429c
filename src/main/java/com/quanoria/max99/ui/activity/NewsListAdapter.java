/*
 * Binds NewsListActivity's items to news rows, reusing inflated rows through NewsListViewHolder
 * tags. Thumbnails load through ImageCache, which reports to imageHandler. That NewsThumbHandler
 * finds the row's ImageView by tag inside the last parent that getView saw and sets the bitmap.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.NewItem;
import com.quanoria.max99.util.ImageCache;

public class NewsListAdapter extends BaseAdapter {

    final NewsListActivity activity;
    private Context context;

    public NewsListAdapter(NewsListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public int getCount() {
        // Reads activity.items on each call, so a list replaced by NewsListHandler counts after
        // notifyDataSetChanged.
        return activity.items.size();
    }

    /**
     * Returns the position, not the NewItem. Click handling reads activity.items directly.
     */
    public Object getItem(int position) {
        return position;
    }
    
    public long getItemId(int position) {
        return position;
    }

    Handler imageHandler = new NewsThumbHandler(this);
    ViewGroup parent;
    public View getView(int position, View convertView, ViewGroup parent) {
        // Kept for NewsThumbHandler, which searches this parent for the tagged ImageView.
        this.parent = parent;
        NewsListViewHolder holder = null;
        // A null convertView means there is no row to reuse, so views are looked up once and
        // cached in the row's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news, null);

            holder = new NewsListViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.clickView = (TextView) convertView.findViewById(R.id.tv_count);
            holder.infoView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.thumbView = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (NewsListViewHolder) convertView.getTag();
        }

        NewItem item = (NewItem) activity.items.get(position);
        
        holder.infoView.setText(item.getAuthor() + "  " + item.getAddtime());
        holder.clickView.setText(item.getClick());
        holder.titleView.setText(item.getTitle());

        // The tag joins the thumb address and the position. For example, "t.jpg" at position 3
        // gives "t.jpg3", so a recycled row answers only to its current item.
        holder.thumbView.setTag(item.getThumb() + position);
        // Loading is asynchronous; the bitmap arrives later through imageHandler rather than being
        // set here.
        ImageCache.loadBitmap(activity.activity, item.getThumb(), true, position, imageHandler);

        return convertView;
    }

}
