/*
 * Holds the four views of one order row, so OrderListAdapter can rebind a recycled row without
 * looking the views up again.
 */
package com.quanoria.max99.ui.fragment;

import android.widget.TextView;

import com.quanoria.max99.ui.widget.CircleImageView;

public final class OrderViewHolder
{
    final OrderListAdapter adapter;
    public CircleImageView avatar;
    public TextView status;
    public TextView time;
    public TextView title;

    public OrderViewHolder(OrderListAdapter orderlistadapter)
    {
        adapter = orderlistadapter;
    }
}
