/*
 * Binds each comment in DtDetailActivity.comments to a pinglun_item row, reusing views through a
 * DtPlViewHolder stored as the row tag. Each bind sets the texts, picks the content renderer by
 * pid, and starts avatar and identity image loads; DtPlImageHandler matches the results back to
 * rows by tag. Each bind also attaches fresh like and dislike listeners for that item. Those
 * listeners send the request, and their reply handlers update the item's isLike and count and then
 * call refzan to redraw the row's icons and count.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.thirdparty.face.FaceManager;
import com.quanoria.max99.ui.UserProfileClickHelper;
import com.quanoria.max99.ui.model.DtPlItem;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ImageCache;

public class DtPlAdapter extends BaseAdapter {

	/**
	 * Used for inflation, FaceManager rendering, profile listeners and the reply handlers' toasts.
	 */
	Context context;
	final DtDetailActivity activity;

	
	/**
	 * Assigned on every getView call. DtPlImageHandler searches this parent for tagged images, so
	 * no bitmap can be placed before the first row is bound.
	 */
	ViewGroup listView;
	/**
	 * One handler serves every image load from this adapter; the no-argument Handler constructor
	 * binds it to the looper of the thread that creates the adapter.
	 */
	Handler imageHandler = new DtPlImageHandler(this);
	
	public DtPlAdapter(DtDetailActivity activity,Context con) {
		this.activity = activity;
		this.context = con;
	}
	@Override
	public int getCount() {
		// The row count reads the activity's comments list directly, so any change to that list
		// has to be followed by notifyDataSetChanged.
		return activity.comments.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the comment; getView reads the comment from
		// activity.comments instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent1) {
		
		this.listView = parent1;
		
		 final DtPlItem plitem = (DtPlItem) activity.comments.get(position);
		 DtPlViewHolder holder;
		    if (convertView == null) {
		    	
		        // Inflated with a null parent, so the root layout params from the XML are not
		        // applied.
		        convertView = LayoutInflater.from(context).inflate(R.layout.pinglun_item, null);
		        holder = new DtPlViewHolder(this);
		        holder.contentView = (TextView) convertView.findViewById(R.id.bodyView);
		        holder.nicknameView = (TextView) convertView.findViewById(R.id.nicknameView);
		        holder.likeCountView = (TextView) convertView.findViewById(R.id.zanView);
		        holder.timeView = (TextView) convertView.findViewById(R.id.timeView);
		        holder.avatarView = (CircleImageView) convertView.findViewById(R.id.avatarView);
		        holder.identityView = (ImageView) convertView.findViewById(R.id.identityView);
		        holder.likeButton = (ImageView) convertView.findViewById(R.id.zanButton);
		        holder.dislikeButton = (ImageView) convertView.findViewById(R.id.caiButton);
		        
		        convertView.setTag(holder);
		    } else {
		        // A recycled row brings its holder, so every field below is set again for the new
		        // item, including visibility and listeners.
		        holder = (DtPlViewHolder) convertView.getTag();
		    }
		    
		    // pid "-1" hides tinisrea and shows tianxienr, and any other pid does the reverse.
		    // Because "-1" is not "0", such a row also takes the clickable content branch below.
		    if (plitem.getPid().equals("-1")) {
				
		    	   convertView.findViewById(R.id.tinisrea).setVisibility(View.GONE);
				   convertView.findViewById(R.id.tianxienr).setVisibility(View.VISIBLE);
			} else {
				
				convertView.findViewById(R.id.tinisrea).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.tianxienr).setVisibility(View.GONE);
				
			}
		    
			holder.likeCountView.setText(plitem.getLikecount());
			holder.timeView.setText(plitem.getCreatetime());
			
			// Any pid other than "0" renders the content with dealExpression_newOne and
			// LinkMovementMethod so embedded spans respond to taps, using a listener built for
			// getBeuid; pid "0" uses plain dealExpression.
			if (!"0".equals(plitem.getPid())) {
				//包含内嵌回复的体
				holder.contentView.setClickable(true);
				holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
				//表情显示
				FaceManager.getInstace().dealExpression_newOne(context,  plitem.getContent(), holder.contentView,new UserProfileClickHelper(context, plitem.getBeuid()).listener);
			}else{
				FaceManager.getInstace().dealExpression(activity.activity, plitem.getContent(), holder.contentView);
			}
			//点赞
			refzan(holder, plitem); 
			
			// When the comment's uid equals the logged-in user's uid, the avatar and nickname come
			// from activity.userInfo rather than from the item.
			if ( plitem.getUid().equals(activity.userInfo.getUidd())) {
				// The tag is avatar URL + position + "list", e.g. "a.png" at position 3 gives
				// "a.png3list". DtPlImageHandler finds the target view by this exact value, and
				// the tag is set before loadBitmap is called.
				holder.avatarView.setTag(activity.userInfo.getAvatar() + position +"list");
				ImageCache.loadBitmap(activity.activity, activity.userInfo.getAvatar(), "list", position, imageHandler);
				holder.nicknameView.setText(activity.userInfo.getNickname());
			}else{
				holder.avatarView.setTag(plitem.getAvatar() + position +"list");
				ImageCache.loadBitmap(activity.activity, plitem.getAvatar(), "list", position, imageHandler);
				holder.nicknameView.setText(plitem.getNickname());
			}
			// Visibility is set in both branches because a recycled row may still carry the
			// previous item's state.
			if (CommonUtils.StrIsNull(plitem.getIdentityUrl())) {
				holder.identityView.setVisibility(View.GONE);
			}else{
				 holder.identityView.setVisibility(View.VISIBLE);
				 holder.identityView.setTag(plitem.getIdentityUrl()+ position +"list");
				 ImageCache.loadBitmap(activity.activity,plitem.getIdentityUrl(), "list", position, imageHandler);
			}
			
			holder.avatarView.setOnClickListener(new UserProfileClickHelper(context, plitem.getUid()).listener);
			holder.nicknameView.setOnClickListener(new UserProfileClickHelper(context, plitem.getUid()).listener);
			// New listeners on each bind capture this plitem and holder, so a recycled row never
			// acts on the comment it showed before.
			holder.likeButton.setOnClickListener( new DtPlLikeClickListener(this, plitem, holder));
			holder.dislikeButton.setOnClickListener(new DtPlDislikeClickListener(this, plitem, holder));
		    
		    return convertView;
	}
	/**
	 * isLike "0" shows both neutral icons, "1" the active like icon and "2" the active dislike
	 * icon. Any other value leaves the icons as they were but still refreshes the count text.
	 */
	public void refzan(DtPlViewHolder holder, DtPlItem  plitem) {
		if (plitem.getIsLike().equals("0")) {
			holder.likeButton.setImageResource(R.drawable.pl_zan);
	    	holder.dislikeButton.setImageResource(R.drawable.pl_cai);
		}else if (plitem.getIsLike().equals("1")) {
			holder.likeButton.setImageResource(R.drawable.yizan);
	    	holder.dislikeButton.setImageResource(R.drawable.pl_cai);
		}else if (plitem.getIsLike().equals("2")) {
			holder.likeButton.setImageResource(R.drawable.pl_zan);
	    	holder.dislikeButton.setImageResource(R.drawable.yicai);
		}
		holder.likeCountView.setText(plitem.getLikecount());
	}
}
