/*
 * Binds comment or like entries into list rows, choosing the row layout and field mapping from
 * listType. getView builds or reuses a CommentViewHolder, fills the texts through FaceManager or
 * plain setText, and starts avatar and identity-icon loads whose bitmaps come back through
 * imageHandler. imageHandler finds its target by tag inside avatarView, which getView resets to
 * the current parent on every call. A row click opens CircleDynamicDetailActivity through
 * openCircleDetail when the entry has circle info with an id, and otherwise hands off to
 * CommonUtils. openCircleDetail reads urlTemplate, so setUrlTemplate has to run before such a
 * click.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.thirdparty.face.FaceManager;
import com.quanoria.max99.ui.UserClickListener;
import com.quanoria.max99.ui.activity.CircleDynamicDetailActivity;
import com.quanoria.max99.ui.model.CircleCommentListInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.StringUtils;

import java.util.List;

public class CommentAdapter extends BaseAdapter
{
	private Context context;
	/**
	 * Held by reference; setlist swaps it without calling notifyDataSetChanged, so the caller must
	 * notify afterwards.
	 */
	List<CircleCommentListInfo.CommentEntity> comments;
	/**
	 * The parent passed to the latest getView call; imageHandler searches it for the view whose
	 * tag matches a finished load.
	 */
	ViewGroup avatarView;
	private String urlTemplate;
	// 0为评论，1为点赞
	int listType = 0;

	public CommentAdapter(Context context, List<CircleCommentListInfo.CommentEntity> comments)
	{
		this.context = context;
		this.comments = comments;
	}

	public void setlist(List<CircleCommentListInfo.CommentEntity> comments)
	{
		this.comments = comments;
	}

	/**
	 * The layout choice is made only when a row is first inflated, so a recycled row keeps its
	 * layout while binding follows the current listType.
	 */
	public void settype(int listType)
	{
		this.listType = listType;
	}

	public int getCount()
	{
		return comments.size();
	}

	/**
	 * Returns the position itself, boxed, not the comment entity.
	 */
	public Object getItem(int arg0)
	{
		return arg0;
	}

	public long getItemId(int arg0)
	{
		return arg0;
	}

	public final class CommentViewHolder
	{
		public TextView nameText;
		public TextView timeText;
		public CircleImageView avatarView;
		public TextView infoText;
		public TextView contentText;
		public ImageView vipIcon;
	}

	/**
	 * Takes the Bitmap from msg.obj and the tag from the "name" bundle entry. If the row was
	 * recycled and retagged, no view carries that tag and the bitmap is dropped.
	 */
	Handler imageHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			Bitmap bitmap = (Bitmap) msg.obj;
			ImageView imageView = (ImageView)avatarView.findViewWithTag(msg.getData().get("name"));
			if (imageView != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
	};
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Must be refreshed before any image load started below can finish, because imageHandler
		// searches this group.
		avatarView = parent;
		CommentViewHolder holder = null;
		if (convertView == null)
		{
			
			convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
			// item_comment is inflated first and replaced by item_zan in like mode, so only one of
			// the two layouts is ever used for a row.
			if (listType == 1)
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.item_zan, null);
			}
			holder = new CommentViewHolder();
			holder.infoText = (TextView) convertView.findViewById(R.id.tv_info);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.avatarView = (CircleImageView) convertView.findViewById(R.id.img_user);
			holder.vipIcon = (ImageView) convertView.findViewById(R.id.img_v);
			convertView.setTag(holder);
		}
		else
		{
			holder = (CommentViewHolder) convertView.getTag();
		}
		final CircleCommentListInfo.CommentEntity entity = comments.get(position);

		// Comment mode shows the name, puts beconment in infoText and content in contentText. Like
		// mode puts content in infoText and beconment as plain text in contentText, and leaves
		// nameText untouched.
		if (listType == 0)
		{
			holder.nameText.setText(entity.getNickname());
			holder.nameText.setOnClickListener(new UserClickListener(context, entity.getUid()).listener);
			
			// An empty click listener is passed, so tapping the rendered text does nothing extra.
			FaceManager.getInstace().dealExpression_new(context,entity.getBeconment(),"",holder.infoText, new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
				}
			});
			
			FaceManager.getInstace().dealExpression_new(context,entity.getContent(),"",holder.contentText, new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
				}
			});
		}
		else
		{
			FaceManager.getInstace().dealExpression_new(context,entity.getContent(),"",holder.infoText, new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
				}
			});
			holder.contentText.setText(entity.getBeconment());
		}
		holder.timeText.setText(entity.getCreatetime());
		// The tag is the avatar URL with the position appended, e.g. "a.png" at position 3 gives
		// "a.png3"; only a view carrying exactly that tag receives the loaded bitmap.
		holder.avatarView.setTag(entity.getAvatar() + position);
		BitmapLoader.loadBitmap(context, entity.getAvatar(),true, position, imageHandler);
		holder.avatarView.setOnClickListener(new UserClickListener(context, entity.getUid()).listener);

		// An empty identity URL hides the icon. Otherwise its tag gets a "user" suffix, so it
		// differs from the avatar tag even when both URLs are equal.
		if (CommonUtils.StrIsNull(entity.getIdentityUrl()))
		{
			holder.vipIcon.setVisibility(View.GONE);
		}
		else
		{

			holder.vipIcon.setVisibility(View.VISIBLE);
			holder.vipIcon.setTag(entity.getIdentityUrl() + position + "user");
			BitmapLoader.loadBitmap(context, entity.getIdentityUrl(),"user", position, imageHandler);
		}

		// In both modes, a circle with a non-empty circle_id opens the detail screen. The fallback
		// is toobzan for likes and toobcoll for comments, each given the object id and type.
		convertView.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				CircleCommentListInfo.CommentEntity.CircleInfoEntity circleInfo = entity.getCircle_info();
				if (listType == 1)
				{
					if (circleInfo != null && !StringUtils.isEmpty(circleInfo.getCircle_id()))
					{
						openCircleDetail(entity, circleInfo);
					}
					else
					{
						CommonUtils.toobzan(context, entity.getObjectid(), entity.getObjecttype());
					}
				}
				else
				{
					if (entity.getCircle_info() != null && !StringUtils.isEmpty(entity.getCircle_info().getCircle_id()))
					{
						openCircleDetail(entity, circleInfo);
					}
					else
					{
						CommonUtils.toobcoll(context, entity.getObjectid(), entity.getObjecttype());
					}

				}
			}
		});
		return convertView;
	}

	private void openCircleDetail(CircleCommentListInfo.CommentEntity entity, CircleCommentListInfo.CommentEntity.CircleInfoEntity circleInfo)
	{
		UserInfo userInfo = new UserInfo(context);
		// replaceAll takes its first argument as a regular expression; the @...@ markers contain
		// no special characters, so they match literally.
		String url = urlTemplate.replaceAll("@dynamic_id@", circleInfo.getDynamicid()).replaceAll("@uid@", userInfo.getUidd());
		String dynamic_id = circleInfo.getDynamicid();
		String uid = circleInfo.getDynamic_creator_id();
		String circle_id = circleInfo.getCircle_id();
		String circle_creator_id = circleInfo.getCreator_id();
		String tid = circleInfo.getTid();
		Intent intent = new Intent(context, CircleDynamicDetailActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("dynamic_id", dynamic_id);
		intent.putExtra("uid", uid);
		intent.putExtra("tid", tid);
		intent.putExtra("circle_id", circle_id);
		intent.putExtra("circle_creator_id", circle_creator_id);
		context.startActivity(intent);
	}

	/**
	 * Must be called before a row with circle info is clicked, because openCircleDetail calls
	 * replaceAll on this value.
	 */
	public void setUrlTemplate(String urlTemplate)
	{
		this.urlTemplate = urlTemplate;
	}

	public String getUrlTemplate()
	{
		return this.urlTemplate;
	}
}
