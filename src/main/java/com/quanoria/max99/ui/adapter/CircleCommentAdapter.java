/*
 * Lists circle comments in two modes chosen by type. Mode 0 shows the commenter's nickname, the
 * commented-on text and the comment. Mode 1 uses a second layout, puts the comment in the upper
 * text view and puts the commented-on text below it. Avatars and identity icons load through
 * ImageCache, which is given imageHandler; that handler finds the target view by tag inside
 * parent, the last ViewGroup getView received. Row taps go to CommentClickListener, which may call
 * openDynamicDetail, and that needs setUrlTemplate to have been called first.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.thirdparty.face.FaceManager;
import com.quanoria.max99.ui.UserProfileClickHelper;
import com.quanoria.max99.ui.activity.CircleDynamicDetailActivity;
import com.quanoria.max99.ui.model.CircleCommentListInfo;
import com.quanoria.max99.ui.model.CircleCommentListInfo.CommentEntity;
import com.quanoria.max99.ui.model.CircleCommentListInfo.CommentEntity.CircleInfoEntity;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ImageCache;

import java.util.List;

public class CircleCommentAdapter extends BaseAdapter {

	/**
	 * Either 0 or 1; CommentClickListener also reads it to pick its fallback action.
	 */
	int type = 0;
	Context context;
	List<CircleCommentListInfo.CommentEntity> entities;
	private String urlTemplate;
	/**
	 * Saved on each getView call so CircleCommentHandler can search it for tagged image views.
	 */
	ViewGroup parent;

	Handler imageHandler = new CircleCommentHandler(this);

	public CircleCommentAdapter(Context context, List<CircleCommentListInfo.CommentEntity> entities) {
		super();
		this.context = context;
		this.entities = entities;
	}

	@Override
	public int getCount() {
		// Requires a non-null list; the constructor and setlist store it as given.
		return this.entities.size();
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
	public View getView(int position, View convertView, ViewGroup arg2) {

		parent = arg2;
		CommentViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					2130903306, null);
			// Mode 1 replaces the first inflation with its own layout, and both layouts are read
			// with the same view ids below.
			if (type == 1) {
				convertView = LayoutInflater.from(context).inflate(
						2130903397, null);
			}

			viewHolder = new CommentViewHolder(this);
			
			viewHolder.beconmentView = (TextView) convertView
					.findViewById(R.id.tv_info);
			viewHolder.nicknameView = (TextView) convertView
					.findViewById(R.id.tv_name);
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.tv_content);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.avatarView = (CircleImageView) convertView
					.findViewById(R.id.img_user);
			viewHolder.identityView = (ImageView) convertView
					.findViewById(R.id.img_v);
			// The holder rides on the row view, so recycled rows skip the findViewById calls.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CommentViewHolder) convertView.getTag();
		}

		final CircleCommentListInfo.CommentEntity entity = entities.get(position);
		if (type == 0) {
			viewHolder.nicknameView.setText(entity.getNickname());
			// 在线用户资料
			viewHolder.nicknameView.setOnClickListener(new UserProfileClickHelper(context, entity
					.getUid()).clickListener);

			FaceManager.getInstace().dealExpression_new(context,
					entity.getBeconment(), "", viewHolder.beconmentView,
					new BeconmentClickListener(this));

			FaceManager.getInstace().dealExpression_new(context,
					entity.getContent(), "", viewHolder.contentView,
					new ContentClickListener(this));
		} else {
			// In mode 1 the fields swap: the comment goes through FaceManager into beconmentView,
			// and the commented-on text goes in as plain text into contentView.
			FaceManager.getInstace().dealExpression_new(context,
					entity.getContent(), "", viewHolder.beconmentView,
					new ExpressionClickListener(this));
			viewHolder.contentView.setText(entity.getBeconment());
		}
		viewHolder.timeView.setText(entity.getCreatetime());		
		// A bitmap message must name this tag for CircleCommentHandler to find the avatar; avatar
		// a.jpg at position 3 gives a.jpg3.
		viewHolder.avatarView.setTag(entity.getAvatar() + position);
		ImageCache.loadBitmap(context, entity.getAvatar(), true, position,imageHandler);
		// 用户
		viewHolder.avatarView.setOnClickListener(new UserProfileClickHelper(context, entity
				.getUid()).clickListener);
		String identity_url = entity.getIdentityUrl();
		if (CommonUtils.StrIsNull(identity_url)) {
			viewHolder.identityView.setVisibility(View.GONE);
		} else {
			viewHolder.identityView.setVisibility(View.VISIBLE);
			// The "user" suffix keeps this tag apart from the avatar tag: icon v.png at position 3
			// gives v.png3user, while the same URL used as an avatar gives v.png3.
			viewHolder.identityView.setTag(identity_url + position + "user");
			ImageCache.loadBitmap(context, identity_url, "user",
					position,imageHandler);
		}
		// A new listener on each bind makes the click act on this row's current entity, not on the
		// entity the recycled view showed before.
		convertView.setOnClickListener(new CommentClickListener(this,entity));
		return convertView;
	}

	/**
	 * 打开动态详情
	 */
	final void openDynamicDetail(final CircleCommentListInfo.CommentEntity entity, CircleCommentListInfo.CommentEntity.CircleInfoEntity circle_info){
		UserInfo infos = new UserInfo(context);
		// Fills the template's placeholders. With dynamic id 42 and uid 7,
		// ...?d=@dynamic_id@&u=@uid@ becomes ...?d=42&u=7. This uid comes from UserInfo, while the
		// "uid" extra below is the dynamic's creator id.
		String url = urlTemplate.replaceAll("@dynamic_id@", circle_info
				.getDynamicid())
				.replaceAll("@uid@", infos.getUidd());
		String dynamic_id = circle_info.getDynamicid();
		String uid = circle_info.getDynamic_creator_id();
		String circleid = circle_info.getCircle_id();
		String creatorid = circle_info.getCreator_id();
		String tid = circle_info.getTid();
			 
		Intent intent = new Intent(context,
				CircleDynamicDetailActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("dynamic_id", dynamic_id);
		intent.putExtra("uid", uid);
		intent.putExtra("tid", tid);
		intent.putExtra("circle_id", circleid);
		intent.putExtra("circle_creator_id", creatorid);
		context.startActivity(intent);
	}
	
	public String getUrlTemplate() {
		return urlTemplate;
	}

	public void setUrlTemplate(String urlTemplate) {
		this.urlTemplate = urlTemplate;
	}

	public void setlist(List<CircleCommentListInfo.CommentEntity> list) {
		// Swaps the list without calling notifyDataSetChanged, so the caller must trigger the
		// refresh.
		this.entities = list;
	}

	public void settype(int type) {
		// Only views inflated after this call get the matching layout; rows already built keep
		// theirs.
		this.type = type;
	}
}
