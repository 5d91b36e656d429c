/*
 * Holds the four views of one news row, so NewsContentAdapter can rebind a recycled row without
 * looking the views up again.
 */
package com.quanoria.max99.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

public final class NewsViewHolder
{
    final NewsContentAdapter adapter;
    public ImageView avatar;
    public TextView clickCount;
    public TextView dateAuthor;
    public TextView title;

    public NewsViewHolder(NewsContentAdapter newscontentadapter)
    {
        adapter = newscontentadapter;
    }
}
