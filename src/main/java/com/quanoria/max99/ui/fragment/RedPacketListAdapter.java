package com.quanoria.max99.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.RedPacketItem;

public class RedPacketListAdapter extends BaseAdapter {
    final MyRedPacketChildFragment fragment;
    private Context context;

    public RedPacketListAdapter(MyRedPacketChildFragment fragment, Context ctx) {
        this.fragment = fragment;
        context = ctx;
    }

    @Override
    public int getCount() {
        return fragment.items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each row is built
        // from scratch.
        convertView = LayoutInflater.from(context).inflate(R.layout.red_packet_item, null);
        RedPacketViewHolder viewHolder = new RedPacketViewHolder(this);
        viewHolder.titleView = (TextView) convertView.findViewById(R.id.title_view);
        viewHolder.descView = (TextView) convertView.findViewById(R.id.red_desc);
        viewHolder.expireView = (TextView) convertView.findViewById(R.id.start_date);
        viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_of_red);
        viewHolder.icon = (ImageView) convertView.findViewById(R.id.item_image);
        RedPacketItem item = (RedPacketItem) fragment.items.get(position);
        viewHolder.expireView.setText("截止日期:" + item.getExpiretime());
        // Each "|" in the description becomes a line break, e.g. "a|b" shows on two lines.
        viewHolder.descView.setText(item.getRedpacketDesc().replace("|", "\n"));
        viewHolder.titleView.setText(item.getTitle());
        // The row whose id equals extra is drawn checked and open.
        if (fragment.extra.equals(item.getId())) {
            viewHolder.checkBox.setChecked(true);
            viewHolder.icon.setImageResource(R.drawable.red_bag_open);
            // Drawing the selected row also refreshes fragment.money from that item.
            fragment.money = item.getMoney();
        } else {
            viewHolder.checkBox.setChecked(false);
            viewHolder.icon.setImageResource(R.drawable.red_bag_close);
        }
        return convertView;
    }

}
