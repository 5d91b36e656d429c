/*
 * Backs the tag list of a TagListModifyActivity, reading rows straight from the activity's list
 * field. Rows are recycled through a TagViewHolder stored in each view's tag, and every bind sets
 * the tag name and shows the icon.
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
import com.quanoria.max99.ui.model.TagItem;

public class TagListModifyAdapter extends BaseAdapter {

    private Context context;

    final TagListModifyActivity activity;

    public TagListModifyAdapter(TagListModifyActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count reads the activity's live list, so any change to that list must be followed by
        // notifyDataSetChanged before the view next asks for rows.
        return activity.list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the TagItem, so callers must index activity.list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // create view holder
        TagViewHolder holder;
        // A new row is inflated only when there is no recycled view; the holder saves the
        // findViewById lookups for later binds of the same view.
        if (convertView == null) {
            // Inflating with a null root means layout params declared on the layout's root element
            // are not applied to the row.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.carsingle_lv_list_item_tag, null);
            holder = new TagViewHolder(this);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.tv_tag_name);
            holder.iconView = (ImageView) convertView
                    .findViewById(2131493099);
            convertView.setTag(holder);
        } else {
            // A recycled view always carries the holder set when it was first inflated, so this
            // cast relies on every row coming from this method.
            holder = (TagViewHolder) convertView.getTag();
        }

        // fetch data
        TagItem item = activity.list.get(position);
        holder.titleView.setText(item.getName());
        // The icon is set visible on every bind, so every row shows it whatever a recycled view
        // had before.
        holder.iconView.setVisibility(View.VISIBLE);

        return convertView;
    }
}
