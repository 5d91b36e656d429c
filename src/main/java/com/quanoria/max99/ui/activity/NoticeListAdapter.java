/*
 * Binds NoticeListActivity's items to notice rows, reusing inflated rows through NoticeViewHolder
 * tags. Each row shows the time, content and title. The icon is picked from the notice type, and a
 * link icon shows only when the notice has an address, the same test NoticeItemClickListener uses
 * to decide whether a tap opens a page.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.NoticeItem;
import com.quanoria.max99.util.CommonUtils;

public class NoticeListAdapter extends BaseAdapter {

    final NoticeListActivity activity;
    private Context context;

    public NoticeListAdapter(NoticeListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public int getCount() {
        // Reads activity.items live, so a list swapped in by NoticeListHandler counts after
        // notifyDataSetChanged.
        return activity.items.size();
    }

    public Object getItem(int position) {
        // Returns the position rather than the NoticeItem.
        return position;
    }
    
    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeViewHolder holder = null;
        // A null convertView means there is no row to reuse, so views are looked up once here and
        // cached in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.common_list_notices_item, null);
            holder = new NoticeViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.contentView = (TextView) convertView.findViewById(R.id.list_item_desc_id);
            holder.timeView= (TextView) convertView.findViewById(R.id.list_item_info_id);
            holder.iconView= (ImageView) convertView.findViewById(R.id.list_item_icon_id);
            holder.linkIcon= (ImageView) convertView.findViewById(R.id.linkIcon);
            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }

        NoticeItem item = (NoticeItem) activity.items.get(position);
        
        holder.timeView.setText(item.getAddtime());
        holder.contentView.setText(item.getContent());
        holder.titleView.setText(item.getTitle());
        // Type "7" gets the yellow icon. Any other type, including null, gets green.
        if("7".equals(item.getType())){
        	holder.iconView.setImageResource(R.drawable.train_pic_notice_yellow);
        } else {
        	holder.iconView.setImageResource(R.drawable.train_pic_notice_green);
        }
        // Both branches set visibility because a recycled row may still carry the previous item's
        // state.
        if(CommonUtils.StrIsNull(item.getAddr())){
        	holder.linkIcon.setVisibility(View.GONE);
        } else {
        	holder.linkIcon.setVisibility(View.VISIBLE);
        }
        
        return convertView;
    }

}
