/*
 * Turns the CommentListActivity's comments list into item_newspl rows, reading the list afresh on
 * each call. Each row keeps its views in a ViewHolder stored as the view tag. getView fills the
 * text, shows the reply block only when there is a reply name, and tags the avatar view so that
 * AvatarLoadHandler can find it when the bitmap arrives. New like and row-click listeners,
 * carrying the row's item and holder, are attached on every bind.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.NewPLItem;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ImageCache;

public class CommentListAdapter extends BaseAdapter {

	final CommentListActivity activity;

	public CommentListAdapter(CommentListActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	private Context context;
	/**
	 * One handler serves all rows; it searches parentGroup, so getView must have run before any
	 * bitmap is delivered.
	 */
	Handler avatarHandler = new AvatarLoadHandler(this);

	@Override
	public int getCount() {
		return activity.comments.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The last parent passed to getView; AvatarLoadHandler searches it for avatar views by tag.
	 */
	ViewGroup parentGroup;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		parentGroup = parent;
		ViewHolder holder;
		View viewLayout;
		if (convertView == null) {
			viewLayout = LayoutInflater.from(context).inflate(R.layout.item_newspl, null);
			holder = new ViewHolder(this);
			holder.nickname = (TextView) viewLayout.findViewById(R.id.tv_title);
			holder.likeCount = (TextView) viewLayout.findViewById(R.id.tv_zan);
			holder.time = (TextView) viewLayout.findViewById(R.id.tv_time);
			holder.content = (TextView) viewLayout.findViewById(R.id.tv_info);
			holder.replyContent = (TextView) viewLayout.findViewById(R.id.tv_replycontent);
			holder.replyName = (TextView) viewLayout.findViewById(R.id.tv_replyname);
			holder.replyLayout = (LinearLayout) viewLayout.findViewById(R.id.ll_reply);
			holder.divider = viewLayout.findViewById(R.id.view);
			holder.avatar = (CircleImageView) viewLayout.findViewById(R.id.img1);
			viewLayout.setTag(holder);
		} else {
			viewLayout = convertView;
			holder = (ViewHolder) viewLayout.getTag();
		}

		// Only the final row shows its divider; with 5 comments that is position 4.
		if (position == activity.comments.size() - 1) {
			holder.divider.setVisibility(View.VISIBLE);
		} else {
			holder.divider.setVisibility(View.GONE);
		}

		NewPLItem item = (NewPLItem) activity.comments.get(position);
		holder.nickname.setText(item.getNickname());
		holder.time.setText(item.getAddtime());
		holder.likeCount.setText(item.getLikecount());
		holder.content.setText(item.getContent());
		// Both branches set the visibility, so a recycled row never keeps a stale reply block.
		if (CommonUtils.StrIsNull(item.getReplyname())) {
			holder.replyLayout.setVisibility(View.GONE);
		} else {
			holder.replyContent.setText(item.getReplycontent());
			holder.replyName.setText(item.getReplyname());
			holder.replyLayout.setVisibility(View.VISIBLE);
		}

		// When the comment's uid equals userInfo's uidd, the avatar and nickname come from
		// userInfo instead of the comment; the item's uid must not be null here.
		if (item.getUid().equals(activity.userInfo.getUidd())) {
			// The tag is the URL plus the position, so "a.png" at position 3 gives "a.png3", and
			// rows that share an avatar still get distinct tags.
			holder.avatar.setTag(activity.userInfo.getAvatar() + position);
			ImageCache.loadBitmap(activity.activity, activity.userInfo.getAvatar(), true, position, avatarHandler);
			holder.nickname.setText(activity.userInfo.getNickname());
		} else {
			holder.avatar.setTag(item.getAvatar() + position);
			ImageCache.loadBitmap(activity.activity, item.getAvatar(), true, position, avatarHandler);
			holder.nickname.setText(item.getNickname());
		}

		holder.likeCount.setOnClickListener(new CommentListLikeClickListener(this, item, holder));

		viewLayout.setOnClickListener(new CommentItemClickListener(this, holder, item));
		return viewLayout;
	}

}
