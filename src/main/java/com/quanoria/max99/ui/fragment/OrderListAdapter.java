/*
 * Binds one row per order from the fragment's orders list: a status text and its styling, a time
 * line chosen by status code, and a title, avatar and profile link for the other party to the
 * order. Which party is shown depends on fragment.userType. Rows are reused through an
 * OrderViewHolder kept in the view tag. Avatar bitmaps come back through OrderListImageHandler,
 * which finds the avatar by its tag inside the last parent passed to getView.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoria.max99.ui.UserProfileClickHelper;
import com.quanoria.max99.ui.model.OrderItem;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.ImageCache;

/**
 * Rows come from fragment.orders and fragment.userType. getItem returns the position, not the order.
 */
public class OrderListAdapter extends BaseAdapter
{
    /**
     * One handler per adapter, passed to every ImageCache.loadBitmap call this adapter makes.
     */
    Handler imageHandler;
    /**
     * The last ViewGroup passed to getView. OrderListImageHandler searches inside it, so it is
     * only set once a row has been bound.
     */
    ViewGroup parent;
    final OrderListFragment fragment;
    private Context context;

    public OrderListAdapter(OrderListFragment orderlistfragment, Context context1)
    {
        fragment = orderlistfragment;
        imageHandler = new OrderListImageHandler(this);
        context = context1;
    }

    @Override
    public int getCount()
    {
        return fragment.orders.size();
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
        OrderViewHolder orderviewholder;
        // Refreshed on every bind so the image handler looks inside the current parent.
        parent = viewgroup;
        if(view == null)
        {
            // A row is inflated and its four views looked up only when there is no recycled view
            // to reuse.
            view = LayoutInflater.from(context).inflate(0x7f030148, null);
            orderviewholder = new OrderViewHolder(this);
            orderviewholder.title = (TextView)view.findViewById(0x7f0c007d);
            orderviewholder.status = (TextView)view.findViewById(0x7f0c0160);
            orderviewholder.time = (TextView)view.findViewById(0x7f0c00db);
            orderviewholder.avatar = (CircleImageView)view.findViewById(0x7f0c00a2);
            view.setTag(orderviewholder);
        } else
        {
            orderviewholder = (OrderViewHolder)view.getTag();
        }
        OrderItem orderitem = (OrderItem)fragment.orders.get(i);
        // The status description is set for every status; only the time line, the colors and the
        // background change by code.
        orderviewholder.status.setText(orderitem.getStatusDesc());
        // Status "3" shows the create time followed by a second label, the money and a unit
        // suffix. For money 50 the amount sits between that label and the suffix. It uses the same
        // color and background as the final else branch.
        if("3".equals(orderitem.getStatus()))
        {
            orderviewholder.time.setText((new StringBuilder("\u4E0B\u5355\u65F6\u95F4:")).append(orderitem.getCreatetime()).append(" \u91D1\u989D:").append(orderitem.getMoney()).append("\u91D1\u5E01").toString());
            orderviewholder.time.setTextColor(fragment.getResources().getColor(0x7f070089));
            orderviewholder.status.setTextColor(fragment.getResources().getColor(0x7f070089));
            orderviewholder.status.setBackgroundResource(0x7f02008a);
        } else
        if("4".equals(orderitem.getStatus()))
        {
            // Status "4" shows the begin time, using the second color and background pair that
            // codes "0", "1" and "5" also use.
            orderviewholder.time.setText((new StringBuilder("\u5F00\u59CB\u65F6\u95F4:")).append(orderitem.getBegintime()).toString());
            orderviewholder.time.setTextColor(fragment.getResources().getColor(0x7f070021));
            orderviewholder.status.setTextColor(fragment.getResources().getColor(0x7f070021));
            orderviewholder.status.setBackgroundResource(0x7f020089);
        } else
        if("0".equals(orderitem.getStatus()))
        {
            // Status "0" shows the create time with a fixed label.
            orderviewholder.time.setText((new StringBuilder("\u4E0B\u5355\u65F6\u95F4:")).append(orderitem.getCreatetime()).toString());
            orderviewholder.time.setTextColor(fragment.getResources().getColor(0x7f070021));
            orderviewholder.status.setTextColor(fragment.getResources().getColor(0x7f070021));
            orderviewholder.status.setBackgroundResource(0x7f020089);
        } else
        if("1".equals(orderitem.getStatus()))
        {
            // Status "1" shows the accepted time. Code "5" below is built the same way, so the two
            // render identically.
            orderviewholder.time.setText((new StringBuilder("\u63A5\u5355\u65F6\u95F4:")).append(orderitem.getAcceptedtime()).toString());
            orderviewholder.time.setTextColor(fragment.getResources().getColor(0x7f070021));
            orderviewholder.status.setTextColor(fragment.getResources().getColor(0x7f070021));
            orderviewholder.status.setBackgroundResource(0x7f020089);
        } else
        if("5".equals(orderitem.getStatus()))
        {
            // Same text, colors and background as status "1".
            orderviewholder.time.setText((new StringBuilder("\u63A5\u5355\u65F6\u95F4:")).append(orderitem.getAcceptedtime()).toString());
            orderviewholder.time.setTextColor(fragment.getResources().getColor(0x7f070021));
            orderviewholder.status.setTextColor(fragment.getResources().getColor(0x7f070021));
            orderviewholder.status.setBackgroundResource(0x7f020089);
        } else
        {
            // Any other status, including null (since the equals calls are made on the literals),
            // shows the create time with the same styling as "3" but without the amount.
            orderviewholder.time.setText((new StringBuilder("\u4E0B\u5355\u65F6\u95F4:")).append(orderitem.getCreatetime()).toString());
            orderviewholder.time.setTextColor(fragment.getResources().getColor(0x7f070089));
            orderviewholder.status.setTextColor(fragment.getResources().getColor(0x7f070089));
            orderviewholder.status.setBackgroundResource(0x7f02008a);
        }
        // type "0": show the seller, otherwise the buyer
        if("0".equals(fragment.userType))
        {
            // The title is a fixed prefix, the seller's name and a fixed suffix.
            orderviewholder.title.setText((new StringBuilder("\u4E0E ")).append(orderitem.getSellername()).append(" \u4E00\u8D77\u73A9\u7684\u8BA2\u5355").toString());
            // The tag is the image plus the position, so when two orders share an image at rows 0
            // and 1, their tags end in 0 and 1 and stay distinct.
            orderviewholder.avatar.setTag((new StringBuilder(String.valueOf(orderitem.getSellerimg()))).append(i).toString());
            ImageCache.loadBitmap(context, orderitem.getSellerimg(), true, i, imageHandler);
            // A new helper is made on each bind and replaces the listener a recycled row already
            // had, so a tap opens the current order's seller uid.
            orderviewholder.avatar.setOnClickListener((new UserProfileClickHelper(context, orderitem.getSelleruid())).clickListener);
        } else
        {
            // Any userType other than "0", including null, shows the buyer's name.
            orderviewholder.title.setText((new StringBuilder("\u4E0E ")).append(orderitem.getBuyname()).append(" \u4E00\u8D77\u73A9\u7684\u8BA2\u5355").toString());
            orderviewholder.avatar.setTag((new StringBuilder(String.valueOf(orderitem.getBuyimg()))).append(i).toString());
            ImageCache.loadBitmap(context, orderitem.getBuyimg(), true, i, imageHandler);
            // As in the seller branch, each bind replaces the listener, so a tap opens the current
            // order's buyer uid.
            orderviewholder.avatar.setOnClickListener((new UserProfileClickHelper(context, orderitem.getBuyuid())).clickListener);
        }
        return view;
    }
}
