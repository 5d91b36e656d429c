/*
 * Binds MyRedpacketListActivity's dataList to red packet rows, reusing inflated rows through
 * RedPacketViewHolder tags. Each row shows the title, expiry, amount and description. Its
 * background, text colour and status badge are then styled from the item's status code.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.RedPacketItem;

public class RedPacketAdapter extends BaseAdapter {

    final MyRedpacketListActivity activity;
    private Context context;

    public RedPacketAdapter(MyRedpacketListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public int getCount() {
        // Reads dataList from the activity on each call, so a replaced list takes effect after
        // notifyDataSetChanged.
        return activity.dataList.size();
    }

    public Object getItem(int position) {
        // Returns the position, not the item. Rows read dataList directly.
        return position;
    }
    
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        RedPacketViewHolder holder = null;
        // Views are looked up once per inflated row and cached in its tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_myredpacket, null);

            holder = new RedPacketViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_info);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
            holder.expireView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_qian);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rl);
            
            convertView.setTag(holder);
        } else {
            holder = (RedPacketViewHolder) convertView.getTag();
        }

        RedPacketItem item = (RedPacketItem) activity.dataList.get(position);
        
        holder.titleView.setText(item.getTitle());
        // The expiry time is shown as the item gives it, after a fixed label.
        holder.expireView.setText("过期时间:"+item.getExpiretime());
        holder.moneyView.setText(item.getMoney());
        // Each '|' in the description starts a new line. For example, "a|b" shows as two lines.
        holder.descView.setText(item.getRedpacketDesc().replace("|", "\n"));
        
        // Statuses "0" and "1" differ only in background. Both use white text and the blue badge.
        if("0".equals(item.getStatus())){
        	holder.container.setBackgroundResource(R.drawable.bg_myredpacket);
        	holder.titleView.setTextColor(activity.getResources().getColor(R.color.white));
        	holder.moneyView.setTextColor(activity.getResources().getColor(R.color.white));
        	holder.descView.setTextColor(activity.getResources().getColor(R.color.white));
        	holder.statusView.setBackgroundResource(R.drawable.ic_gold_blue);
        } else if ("1".equals(item.getStatus())) {
        	holder.container.setBackgroundResource(R.drawable.bg_redpacket_used);
        	holder.titleView.setTextColor(activity.getResources().getColor(R.color.white));
        	holder.moneyView.setTextColor(activity.getResources().getColor(R.color.white));
        	holder.descView.setTextColor(activity.getResources().getColor(R.color.white));
        	holder.statusView.setBackgroundResource(R.drawable.ic_gold_blue);
        } else if("2".equals(item.getStatus())) {
        	holder.container.setBackgroundResource(R.drawable.bg_redpacket_gq);
        	holder.titleView.setTextColor(activity.getResources().getColor(R.color.gray1));
        	holder.moneyView.setTextColor(activity.getResources().getColor(R.color.gray1));
        	holder.descView.setTextColor(activity.getResources().getColor(R.color.gray1));
        	holder.statusView.setBackgroundResource(R.drawable.ic_gold_grey);
        }

        return convertView;
    }
}
