/*
 * Binds one buyer comment per row: nickname, time, text, rating, avatar, rank icon and an optional
 * identity icon. Each image is requested from ImageCache with the shared imageHandler. The row's
 * view is tagged first, so the handler can find that view in parentView when the bitmap arrives.
 * Row views are looked up once per inflated row and reused through the holder.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.UserProfileClickHelper;
import com.quanoria.max99.ui.model.OrderCommentItem;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ImageCache;

/**
 * Adapter over activity.comments. Rows are recycled, and each row's child views are held in a
 * OrderCommentListViewHolder stored as the row's tag.
 */
public class OrderCommentListAdapter extends BaseAdapter {

	private Context context;
	// Parent list, searched by tag when a bitmap has been loaded
	ViewGroup parentView;

	final OrderCommentListActivity activity;

	/**
	 * One handler serves every row. It reads the tag it must find from the loaded message, so each
	 * tag set below must equal the name reported for that image.
	 */
	Handler imageHandler = new OrderCommentListImageHandler(this);

	public OrderCommentListAdapter(OrderCommentListActivity activity,
			Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		return activity.comments.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the comment; callers that need the item read
		// activity.comments directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Refreshed on every bind, so the image handler always searches the list that is currently
		// drawing rows.
		parentView = parent;
		OrderCommentListViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_order_comment_list, null);
			holder = new OrderCommentListViewHolder(this);
			holder.contentView = (TextView) convertView.findViewById(R.id.content);
			holder.nicknameView = (TextView) convertView.findViewById(R.id.name);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.avatarView = (CircleImageView) convertView.findViewById(R.id.avatar);
			holder.rankView = (ImageView) convertView.findViewById(R.id.userlevel);
			holder.identityView = (ImageView) convertView.findViewById(R.id.user_identity);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.order_rating);
			convertView.setTag(holder);
		} else {
			holder = (OrderCommentListViewHolder) convertView.getTag();
		}
		// The cast requires every element of activity.comments to be an OrderCommentItem.
		OrderCommentItem item = (OrderCommentItem) activity.comments.get(position);
		// A recycled row may still show an identity icon from its previous item, so both branches
		// set the visibility.
		if (CommonUtils.StrIsNull(item.getIdentityUrl())) {
			holder.identityView.setVisibility(View.GONE);
		} else {
			holder.identityView.setVisibility(View.VISIBLE);
			// The tag lets the image handler find this view once the bitmap is loaded
			holder.identityView.setTag(item.getIdentityUrl() + position + "user");
			ImageCache.loadBitmap(context, item.getIdentityUrl(), "user",
					position, imageHandler);
		}
		holder.nicknameView.setText(item.getNickname());
		holder.timeView.setText(item.getTime());
		holder.contentView.setText(item.getContent());
		// For example, avatar "a.png" at position 3 gives the tag "a.png3". The position suffix
		// keeps two rows with the same avatar URL from matching the same view.
		holder.avatarView.setTag(item.getAvatar() + position);
		holder.ratingBar.setRating(Float.valueOf(item.getScore()));
		ImageCache.loadBitmap(context, item.getAvatar(), true, position,
				imageHandler);
		// A new listener is attached on each bind, so a recycled row opens the profile of its
		// current buyer and not the previous one.
		holder.avatarView.setOnClickListener(new UserProfileClickHelper(context, item
				.getBuyuid()).listener);
		// The nickname opens the same buyer profile as the avatar.
		holder.nicknameView.setOnClickListener(new UserProfileClickHelper(context, item
				.getBuyuid()).listener);
		// The rank icon uses the same URL-plus-position tag scheme as the avatar.
		holder.rankView.setTag(item.getRankimg() + position);
		ImageCache.loadBitmap(context, item.getRankimg(), true, position,
				imageHandler);
		return convertView;
	}
}
