/*
 * Draws MyRedPacketChildFragment.dataList as red packet rows. It reads the list through the
 * fragment on every call, so a replaced list is picked up after notifyDataSetChanged. A row is
 * checked and given the highlighted icon when its id equals fragment.selectedId, which the item
 * click listener sets.
 */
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
        return fragment.dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the position itself, so callers read the item from fragment.dataList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so no row state
        // carries over between items.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_redpacket, null);
        RedPacketViewHolder viewHolder = new RedPacketViewHolder(this);
        viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
        viewHolder.descView = (TextView) convertView.findViewById(R.id.tv_info);
        viewHolder.expireView = (TextView) convertView.findViewById(R.id.tv_time);
        viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);
        viewHolder.icon = (ImageView) convertView.findViewById(R.id.img);
        RedPacketItem item = (RedPacketItem) fragment.dataList.get(position);
        viewHolder.expireView.setText("截止日期:" + item.getExpiretime());
        // Each "|" in the description becomes a line break, e.g. "A|B" shows as two lines.
        viewHolder.descView.setText(item.getRedpacketDesc().replace("|", "\n"));
        viewHolder.titleView.setText(item.getTitle());
        if (fragment.selectedId.equals(item.getId())) {
            viewHolder.checkBox.setChecked(true);
            viewHolder.icon.setImageResource(R.drawable.ic_redpacket);
            // Drawing the selected row also refreshes fragment.selectedMoney from that item.
            fragment.selectedMoney = item.getMoney();
        } else {
            viewHolder.checkBox.setChecked(false);
            viewHolder.icon.setImageResource(R.drawable.ic_redpacket1);
        }
        return convertView;
    }

}
