/*
 * Opens the detail screen for a tapped order and passes the order's id under the extra key "id".
 * It opens OrderInfoActivity when the fragment's userType is "0" and OrderAnchorInfoActivity
 * otherwise.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quanoria.max99.ui.activity.OrderAnchorInfoActivity;
import com.quanoria.max99.ui.activity.OrderInfoActivity;
import com.quanoria.max99.ui.model.OrderItem;

class OrderListItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final OrderListFragment fragment;

    OrderListItemClickListener(OrderListFragment orderlistfragment)
    {
        fragment = orderlistfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // row 0 is the list header
        if(i >= 1)
            if("0".equals(fragment.userType))
            {
                Intent intent = new Intent(fragment.getActivity(), OrderInfoActivity.class);
                // Positions are shifted down by one to index orders: a tap at position 1 opens
                // orders index 0, and position 4 opens index 3.
                intent.putExtra("id", ((OrderItem)fragment.orders.get(i - 1)).getId());
                fragment.startActivity(intent);
            } else
            {
                // Any userType other than "0", including null, comes here, which matches the
                // buyer-side rows the adapter shows for those types.
                Intent intent1 = new Intent(fragment.getActivity(), OrderAnchorInfoActivity.class);
                intent1.putExtra("id", ((OrderItem)fragment.orders.get(i - 1)).getId());
                fragment.startActivity(intent1);
            }
    }
}
