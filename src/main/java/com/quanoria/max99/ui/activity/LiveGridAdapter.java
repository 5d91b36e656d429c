/*
 * Grid adapter for live streams that binds activity.items into cells held by a recycled
 * LiveGridViewHolder. Each cell gets an online badge, title, streamer name, play count, thumbnail
 * and avatar. Both images are requested from ImageCache with the same position.
 * LiveGridImageHandler then places each bitmap by finding the view tagged with its URL plus
 * position inside the parent captured here.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.LiveItem;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.ImageCache;

public class LiveGridAdapter extends BaseAdapter{

	final LiveGridActivity activity;
	/**
	 * Reassigned on every getView call because LiveGridImageHandler looks up image views in it, so
	 * it is null before the first bind.
	 */
	ViewGroup parent;
	public LiveGridAdapter(LiveGridActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}
	private Context context;
	 /**
	  * The default Handler constructor binds to the looper of the thread that creates the adapter.
	  */
	 Handler imageHandler = new LiveGridImageHandler(this);
	@Override
	public int getCount() {
		// The list is read on every call, so when LiveGridHandler replaces activity.items with a
		// new list, the change shows after notifyDataSetChanged.
		return activity.items.size();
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
		this.parent = parent;
		LiveGridViewHolder holder;
		// Only a fresh cell is inflated and has its six children looked up. A recycled cell reuses
		// the holder kept in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					2130903334, null);
			holder = new LiveGridViewHolder(this);

			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.numsView = (TextView) convertView.findViewById(R.id.tv_playcount);
			holder.liveStarView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.onlineIcon = (ImageView) convertView.findViewById(R.id.img_live);
			holder.thumbView = (ImageView) convertView.findViewById(R.id.img);
			holder.avatarView = (CircleImageView) convertView.findViewById(R.id.img_user);
			
			convertView.setTag(holder);
		} else {
			holder = (LiveGridViewHolder) convertView.getTag();
		}

		// 添加数据
		LiveItem item = (LiveItem) activity.items.get(position);
		// An online value of "0" hides the live badge. Any other value, including null, shows it.
		if ("0".equals(item.getOnline())) {
			holder.onlineIcon.setVisibility(View.GONE);
		}else {
			holder.onlineIcon.setVisibility(View.VISIBLE);
		}
		holder.titleView.setText(item.getTitle());
		holder.liveStarView.setText(item.getLivestar());
		holder.numsView.setText(item.getNums());
		
		// Thumbnail and avatar get their own tags so each bitmap finds its own view. For example,
		// thumb "t.jpg" at position 2 is tagged "t.jpg2".
		holder.thumbView.setTag(item.getThumb()+position);
		ImageCache.loadBitmap(activity.activity, item.getThumb(), true, position, imageHandler);
		
		holder.avatarView.setTag(item.getAvatar()+position);
		ImageCache.loadBitmap(activity.activity, item.getAvatar(), true, position, imageHandler);
		
		return convertView;
	}

}
