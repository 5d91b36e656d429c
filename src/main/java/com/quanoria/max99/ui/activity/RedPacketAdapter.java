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

/**
 * Renders activity.items as red packet rows. The count and every row read the activity's list
 * directly, so that list must be set before the list view first asks for a count.
 */
public class RedPacketAdapter extends BaseAdapter {

    final MyRedpacketListActivity activity;
    private Context context;

    public RedPacketAdapter(MyRedpacketListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public int getCount() {
        return activity.items.size();
    }

    /**
     * Returns the position itself, not the RedPacketItem; callers wanting the item read
     * activity.items.
     */
    public Object getItem(int position) {
        return position;
    }
    
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        RedPacketViewHolder holder = null;
        // A row is inflated once and its child views are cached in the tag. A recycled row reuses
        // that holder, so every field below is set again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.common_list_redpacket_item, null);

            holder = new RedPacketViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.descView = (TextView) convertView.findViewById(R.id.list_item_desc_id);
            holder.moneyView = (TextView) convertView.findViewById(R.id.redpacket_money);
            holder.expireView = (TextView) convertView.findViewById(R.id.list_item_info_id);
            holder.statusView = (TextView) convertView.findViewById(R.id.list_item_status_id);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.outer_container);
            
            convertView.setTag(holder);
        } else {
            holder = (RedPacketViewHolder) convertView.getTag();
        }

        RedPacketItem item = activity.items.get(position);
        
        holder.titleView.setText(item.getTitle());
        holder.expireView.setText("过期时间:"+item.getExpiretime());
        holder.moneyView.setText(item.getMoney());
        // Each "|" in the description becomes a line break, so "a|b" shows on two lines.
        holder.descView.setText(item.getRedpacketDesc().replace("|", "\n"));
        
        // Statuses "0" and "1" differ only in background. "2" greys the text and uses the red tag.
        // Any other status sets no styling, so the row keeps whatever its recycled view last had.
        if("0".equals(item.getStatus())){
        	holder.container.setBackgroundResource(R.drawable.blue_bg);
        	holder.titleView.setTextColor(activity.getResources().getColor(R.color.white));
        	holder.moneyView.setTextColor(activity.getResources().getColor(R.color.white));
        	holder.descView.setTextColor(activity.getResources().getColor(R.color.white));
        	holder.statusView.setBackgroundResource(R.drawable.rp_tag_green);
        } else if ("1".equals(item.getStatus())) {
        	holder.container.setBackgroundResource(R.drawable.orange_bg);
        	holder.titleView.setTextColor(activity.getResources().getColor(R.color.white));
        	holder.moneyView.setTextColor(activity.getResources().getColor(R.color.white));
        	holder.descView.setTextColor(activity.getResources().getColor(R.color.white));
        	holder.statusView.setBackgroundResource(R.drawable.rp_tag_green);
        } else if("2".equals(item.getStatus())) {
        	holder.container.setBackgroundResource(R.drawable.white_bg);
        	holder.titleView.setTextColor(activity.getResources().getColor(R.color.a9a9a9));
        	holder.moneyView.setTextColor(activity.getResources().getColor(R.color.a9a9a9));
        	holder.descView.setTextColor(activity.getResources().getColor(R.color.a9a9a9));
        	holder.statusView.setBackgroundResource(R.drawable.rp_tag_red);
        }

        return convertView;
    }
}
