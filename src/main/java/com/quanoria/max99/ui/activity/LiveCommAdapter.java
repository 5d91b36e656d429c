/*
 * Shows LivePlayActivity's comment list as chat bubbles. Each row is inflated fresh. A comment
 * whose uid equals activity.userInfo's uidd gets the right-side layout, and any other comment gets
 * the left-side layout. Avatars load through ImageCache, which reports back to avatarHandler. That
 * handler finds the target view by tag inside the parent saved in getView.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.LiveCommItem;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.ImageCache;

public class LiveCommAdapter extends BaseAdapter { 
	
	final LivePlayActivity activity;

    private Context context;
	
    /**
     * Holds the last parent passed to getView. It is null until the first row is built.
     */
    ViewGroup parent;
    
	/**
	 * Receives the avatar bitmaps for every row of this adapter.
	 */
	Handler avatarHandler = new LiveCommAvatarHandler(this);	
	
	public LiveCommAdapter(LivePlayActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

    @Override
	public int getCount() {
		return activity.comments.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the comment, so callers must read activity.comments
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Matches the two bubble layouts, left and right.
		return 2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Kept so LiveCommAvatarHandler can search the current list view for a tagged avatar.
		this.parent = parent;
		LiveCommItem item = (LiveCommItem) activity.comments.get(position);
        LiveCommViewHolder holder = null;
        // own comments use the right-aligned layout
        if (item.getUid().equals(activity.userInfo.getUidd())) {
        	convertView = LayoutInflater.from(context).inflate(R.layout.chatting_item_msg_text_right, null);
        } else {
        	convertView = LayoutInflater.from(context).inflate(R.layout.chatting_item_msg_text_left, null);
        }
        
        holder = new LiveCommViewHolder(this);
        holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
        holder.nicknameView = (TextView) convertView.findViewById(R.id.tv_name);
        holder.avatarView = (CircleImageView) convertView.findViewById(R.id.img);
        convertView.setTag(holder);
        holder.contentView.setText(item.getContent());	
        holder.nicknameView.setText(item.getNickname());
       
        // The tag is the avatar string with the position appended. For example, avatar "a.jpg" at
        // position 3 gives "a.jpg3", so two rows that share an avatar still get different tags.
        holder.avatarView.setTag(item.getAvatar() + position);
        ImageCache.loadBitmap(activity.activity, item.getAvatar(), true, position, avatarHandler); 
        
		return convertView;
	}
	
}
