/*
 * Shows one row per entry of the tag list activity's tagItems, each with the tag name. The list is
 * read live, so the adapter must be notified after tagItems changes.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.TagItem;

public class TagListAdapter extends BaseAdapter {
	private Context context;
	final TagListActivity activity;

	public TagListAdapter(TagListActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		return this.activity.tagItems.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index, not the TagItem. Callers look the item up in tagItems themselves, as
		// the click listener does.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TagListViewHolder holder = null;
		if (convertView == null) {
			// Inflated without a parent. The holder is kept in the view's tag so recycled rows
			// skip findViewById.
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.activity_taglist_listitem, (ViewGroup) null);
			holder = new TagListViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (TagListViewHolder) convertView.getTag();
		}
		TagItem tagitem = this.activity.tagItems.get(position);
		((TextView) holder.nameView).setText(tagitem.getName());
		return convertView;
	}
}
