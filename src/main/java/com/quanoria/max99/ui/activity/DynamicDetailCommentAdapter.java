/*
 * Binds DynamicDetailActivity's comment rows using a view holder and wires each row to the other
 * listeners in this package. getView fills a DynamicDetailCommentViewHolder and starts an avatar
 * load through ImageCache, which reports to the shared avatarHandler. It also attaches profile,
 * like and popup-menu listeners that capture that row's item and holder. The adapter keeps the
 * last parent ViewGroup so that AvatarHandler can later find the row's avatar by its tag.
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
import com.quanoria.max99.thirdparty.face.FaceManager;
import com.quanoria.max99.ui.UserProfileClickHelper;
import com.quanoria.max99.ui.model.NewPLItem;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ImageCache;

/**
 * Lists the comments in activity.items; each row shows one comment and, when it has a reply
 * name, the quoted reply under it.
 */
public class DynamicDetailCommentAdapter extends BaseAdapter {

	final DynamicDetailActivity activity;
	private Context context;
	/**
	 * Set on every getView call and null until the first row is built. AvatarHandler searches this
	 * group for the tagged avatar view.
	 */
	ViewGroup parent;
	/**
	 * One handler is shared by all rows and is created with the constructing thread's Looper, so
	 * the adapter must be built on a Looper thread. ReplyMenuClickListener also posts its delayed
	 * keyboard task through it.
	 */
	Handler avatarHandler = new AvatarHandler(this);

	public DynamicDetailCommentAdapter(DynamicDetailActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public int getCount() {
		return activity.items.size();
	}

	/**
	 * Returns the position itself, not the comment, so callers that need the NewPLItem read
	 * activity.items directly.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Type 0 rows have no reply name and type 1 rows show a quoted reply. Because getViewTypeCount
	 * returns 2, the list only hands a recycled view to a row of the same type.
	 */
	public int getItemViewType(int position) {
		if (CommonUtils.StrIsNull(((NewPLItem) activity.items.get(position)).getReplyname())) {
			return 0;
		}
		return 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		this.parent = parent;
		DynamicDetailCommentViewHolder holder;
		if (convertView == null) {
			// The layout is inflated with a null root, so its root layout params are not applied
			// and the list supplies its own.
			convertView = LayoutInflater.from(context).inflate(R.layout.subdynamiccommentitem, null);
			convertView.setBackgroundColor(activity.getResources().getColor(R.color.listview_background));
			holder = new DynamicDetailCommentViewHolder(this);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.dynamic_detail_comment_item_nickname);
			holder.likeCount = (TextView) convertView
					.findViewById(R.id.dynamic_detail_comment_new_like_count);
			holder.addTime = (TextView) convertView
					.findViewById(R.id.dynamic_detail_comment_new_add_time);
			holder.content = (TextView) convertView
					.findViewById(R.id.dynamic_detail_comment_new_content);
			holder.replyContent = (TextView) convertView
					.findViewById(R.id.dynamic_detail_comment_new_reply_conntent);
			holder.replyName = (TextView) convertView
					.findViewById(R.id.dynamic_detail_comment_new_reply_name);
			holder.replyLayout = (LinearLayout) convertView
					.findViewById(R.id.dynamic_detail_comment_new_reply_layout);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.subdynamiccommentitem_heard);
			convertView.setTag(holder);
		} else {
			holder = (DynamicDetailCommentViewHolder) convertView.getTag();
		}

		NewPLItem item = (NewPLItem) activity.items.get(position);
		holder.addTime.setText(item.getAddtime());
		holder.likeCount.setText(item.getLikecount());
		FaceManager.getInstace().dealExpression(context, item.getContent(),
				holder.content);
		// Visibility is set in both branches because a recycled view keeps whatever state its
		// previous row left behind.
		if (CommonUtils.StrIsNull(item.getReplyname())) {
			holder.replyLayout.setVisibility(View.GONE);
		} else {
			FaceManager.getInstace().dealExpression(context,
					item.getReplycontent(), holder.replyContent);
			holder.replyName.setText(item.getReplyname());
			holder.replyLayout.setVisibility(View.VISIBLE);
		}
		// Comments whose uid matches the logged-in user take their avatar and nickname from
		// activity.userInfo instead of the item.
		if (item.getUid().equals(activity.userInfo.getUidd())) {
			// The tag is the avatar URL plus the position, so "a.png" at row 3 gives "a.png3". A
			// view recycled to another row gets a new tag, and a late bitmap for its old row finds
			// no match.
			holder.avatar.setTag(activity.userInfo.getAvatar()+position);
			ImageCache.loadBitmap(activity.activity, activity.userInfo.getAvatar(), true, position, avatarHandler);
			holder.nickname.setText(activity.userInfo.getNickname());
		}else{
			holder.avatar.setTag(item.getAvatar()+position);
			ImageCache.loadBitmap(activity.activity, item.getAvatar(), true, position, avatarHandler);
			holder.nickname.setText(item.getNickname());
		}

		// New listener objects are created on every bind so that each one captures this row's uid,
		// item and holder.
		holder.avatar.setOnClickListener(new UserProfileClickHelper(context, item.getUid()).clickListener);
		holder.nickname.setOnClickListener(new UserProfileClickHelper(context, item.getUid()).clickListener);
		holder.likeCount.setOnClickListener(new DynamicDetailCommentLikeClickListener(this, item, holder));
		convertView.setOnClickListener(new DynamicDetailCommentPopupClickListener(
				this, holder, item));
		return convertView;
	}


}
