/*
 * Binds news rows from the fragment's item list into a list view and starts a thumbnail load for
 * each row. Each row view is inflated once and then reused through a NewsViewHolder kept in its
 * tag. The adapter keeps the last parent group and one image handler. ImageCache.loadBitmap is
 * given that handler, and NewsContentImageHandler later finds the avatar inside parent by its tag
 * to set the bitmap.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.ui.model.NewItem;
import com.quanoria.max99.util.ImageCache;

/**
 * Rows come straight from fragment.items, so that list must be replaced or extended before
 * notifyDataSetChanged. getItem returns the position, not the item.
 */
public class NewsContentAdapter extends BaseAdapter
{
    /**
     * Created once per adapter and passed to every ImageCache.loadBitmap call made from getView.
     */
    Handler imageHandler;
    /**
     * The last ViewGroup passed to getView. The image handler searches inside it, so it is only
     * set once the first row has been bound.
     */
    ViewGroup parent;
    final NewsContentFragment fragment;
    private Context context;

    public NewsContentAdapter(NewsContentFragment newscontentfragment, Context context1)
    {
        fragment = newscontentfragment;
        imageHandler = new NewsContentImageHandler(this);
        context = context1;
    }

    @Override
    public int getCount()
    {
        return fragment.items.size();
    }

    @Override
    public Object getItem(int i)
    {
        return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        NewsViewHolder newsviewholder;
        // Refreshed on every bind so that the image handler searches the list's current parent.
        parent = viewgroup;
        if(view == null)
        {
            // Inflated with no parent, so a new view is built only when there is no recycled row
            // to reuse.
            view = LayoutInflater.from(context).inflate(0x7f030145, null);
            newsviewholder = new NewsViewHolder(this);
            newsviewholder.title = (TextView)view.findViewById(0x7f0c007d);
            newsviewholder.clickCount = (TextView)view.findViewById(0x7f0c0117);
            newsviewholder.dateAuthor = (TextView)view.findViewById(0x7f0c00ec);
            newsviewholder.avatar = (ImageView)view.findViewById(0x7f0c00eb);
            view.setTag(newsviewholder);
        } else
        {
            newsviewholder = (NewsViewHolder)view.getTag();
        }
        NewItem newitem = (NewItem)fragment.items.get(i);
        // Author and add time are joined by two spaces: author "admin" and time "10:00" give
        // "admin  10:00".
        newsviewholder.dateAuthor.setText((new StringBuilder(String.valueOf(newitem.getAuthor()))).append("  ").append(newitem.getAddtime()).toString());
        newsviewholder.clickCount.setText(newitem.getClick());
        newsviewholder.title.setText(newitem.getTitle());
        // the tag lets the image handler find this view once the bitmap is loaded
        newsviewholder.avatar.setTag((new StringBuilder(String.valueOf(newitem.getThumb()))).append(i).toString());
        // Called on every bind, recycled or not. The tag is the thumb plus the position, so the
        // same thumb at rows 3 and 4 gets tags ending in 3 and 4, and each row stays distinct.
        ImageCache.loadBitmap(fragment.getActivity(), newitem.getThumb(), true, i, imageHandler);
        return view;
    }
}
