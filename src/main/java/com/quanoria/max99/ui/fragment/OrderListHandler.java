/*
 * Applies order-list load results. Code 0 only ends the pull-to-refresh. Code 1 also parses the
 * response as a page of OrderItem through NewsApi.getInfo, sets the pull mode from isfinal,
 * replaces or extends fragment.orders by page, and then refreshes the adapter.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.OrderItem;

class OrderListHandler extends Handler
{
    final OrderListFragment fragment;

    OrderListHandler(OrderListFragment orderlistfragment)
    {
        fragment = orderlistfragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            break;

        case 0: // '\0'
            fragment.listView.onRefreshComplete();
            break;

        case 1: // '\001'
            fragment.listView.onRefreshComplete();
            if(message.obj != null)
            {
                MainInfo maininfo = NewsApi.getInfo(fragment.getActivity(), (String)message.obj, OrderItem.class);
                if(maininfo != null)
                {
                    // isfinal "0" allows pulling from both ends; any other value allows pulling
                    // from the start only.
                    if(maininfo.getIsfinal().equals("0"))
                        fragment.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
                    else
                        fragment.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
                    // Page 1 replaces orders; later pages append, so page 3 bringing 10 rows after
                    // 20 existing rows gives 30. A null mlist leaves orders unchanged.
                    if(maininfo.getMlist() != null)
                        if(fragment.page == 1)
                            fragment.orders = maininfo.getMlist();
                        else
                            fragment.orders.addAll(maininfo.getMlist());
                }
            }
            // Runs even when obj or the parsed info is null, so the list redraws after an empty
            // result.
            fragment.adapter.notifyDataSetChanged();
            break;
        }
        super.handleMessage(message);
    }
}
