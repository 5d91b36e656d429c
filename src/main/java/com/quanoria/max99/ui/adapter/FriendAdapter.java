/*
 * Lists UserItem entries, stored as List<Object>, as follow-list rows. getView builds or reuses a
 * FriendViewHolder, fills the name and sign, and starts loads for the identity icon, avatar and
 * rank image, tagging each target view so imageHandler can find it inside listView. The follow
 * button calls addFans when isAtt is "1" and delFans otherwise. The server's "res" value becomes
 * the new isAtt, and ref redraws the button from it. Taps on the avatar, name or row all open the
 * user through UserClickListener with the item's id.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.ui.UserClickListener;
import com.quanoria.max99.ui.model.UserItem;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendAdapter extends BaseAdapter
{
	private Context context;
	List<Object> items;

	public FriendAdapter(Context context, List<Object> items)
	{
		this.context = context;
		this.items = items;
	}

	/**
	 * Replaces the list without notifying; the caller must call notifyDataSetChanged.
	 */
	public void setlist(List<Object> lists)
	{
		this.items = lists;
	}

	public int getCount()
	{
		return items.size();
	}

	public Object getItem(int arg0)
	{
		// Returns the position itself, boxed, not the UserItem.
		return arg0;
	}

	public long getItemId(int arg0)
	{
		return arg0;
	}

	public final class FriendViewHolder
	{
		public TextView nameText;
		public CircleImageView avatarView;
		public TextView infoText;
		public ImageView vipIcon;
		public ImageView sexIcon;
		public ImageButton attButton;
	}

	/**
	 * The parent of the latest getView call, searched by imageHandler for the view whose tag
	 * matches a finished load.
	 */
	ViewGroup listView;
	/**
	 * The bitmap from msg.obj goes to the view tagged with the "name" bundle entry; if that row
	 * was recycled and retagged, the bitmap is dropped.
	 */
	Handler imageHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			Bitmap bitmap = (Bitmap) msg.obj;
			ImageView imageView = (ImageView) listView.findViewWithTag(msg.getData().get("name"));
			if (imageView != null)
			{
				imageView.setImageBitmap(bitmap);
			}

		}

	};

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		listView = parent;
		FriendViewHolder holder = null;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.item_friend, null);
			holder = new FriendViewHolder();
			holder.infoText = (TextView) convertView.findViewById(R.id.tv_info);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.avatarView = (CircleImageView) convertView.findViewById(R.id.img_user);
			holder.sexIcon = (ImageView) convertView.findViewById(R.id.img_sex);
			holder.vipIcon = (ImageView) convertView.findViewById(R.id.img_v);
			holder.attButton = (ImageButton) convertView.findViewById(R.id.btn_img);
			convertView.setTag(holder);
		}
		else
		{
			holder = (FriendViewHolder) convertView.getTag();
		}
		final UserItem item = ((UserItem) items.get(position));
		if (CommonUtils.StrIsNull(item.getIdentityUrl()))
		{
			holder.vipIcon.setVisibility(View.GONE);
		}
		else
		{

			holder.vipIcon.setVisibility(View.VISIBLE);
			// The "user" suffix keeps this tag distinct from the avatar tag even when both URLs
			// are equal.
			holder.vipIcon.setTag(item.getIdentityUrl() + position + "user");
			BitmapLoader.loadBitmap(context, item.getIdentityUrl(), "user", position, imageHandler);
		}
		holder.nameText.setText(item.getNickname());
		holder.infoText.setText(item.getSign());
		ref(holder,item);
		
		// Captured so the request callbacks can redraw the follow button through the holder bound
		// here.
		final FriendViewHolder finalHolder=holder;
		holder.attButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				if (CommonUtils.islogin(context))
				{
					// isAtt "1" is the only state that sends a follow request; any other value
					// sends an unfollow request.
					if ("1".equals(item.getIsAtt()))
					{
						UserRequest.addFans(context, item.getId(), true, new Handler()
						{
							@Override
							public void handleMessage(Message msg)
							{
								// The response is parsed only when UserRequest.getMsg accepts the
								// message; a missing "res" field ends in the JSONException catch,
								// and isAtt then keeps its old value.
								if (UserRequest.getMsg(context, msg))
								{
									try
									{
										JSONObject object = new JSONObject((String) msg.obj);
										Toast.makeText(context, "关注成功", Toast.LENGTH_LONG).show();
										item.setIsAtt( object.getString("res"));
										ref(finalHolder,item);
									}
									catch (JSONException e)
									{
										e.printStackTrace();
									}
								}

							}
						});
					}
					else
					{
						UserRequest.delFans(context, item.getId(), true, new Handler()
						{
							@Override
							public void handleMessage(Message msg)
							{
								if (UserRequest.getMsg(context, msg))
								{
									try
									{
										JSONObject object = new JSONObject((String) msg.obj);
										Toast.makeText(context, "取消关注成功", Toast.LENGTH_LONG).show();
										item.setIsAtt( object.getString("res"));
										ref(finalHolder,item);
									}
									catch (JSONException e)
									{
										e.printStackTrace();
									}
								}

							}
						});
					}
				}
			}
		});
		holder.avatarView.setTag(item.getAvatar() + position);
		BitmapLoader.loadBitmap(context, item.getAvatar(), true, position, imageHandler);
		holder.avatarView.setOnClickListener(new UserClickListener(context, item.getId()).listener);
		holder.nameText.setOnClickListener(new UserClickListener(context, item.getId()).listener);
		// The view held as sexIcon shows the rank image, tagged with rankimg plus the position.
		holder.sexIcon.setTag(item.getRankimg() + position);
		BitmapLoader.loadBitmap(context, item.getRankimg(), true, position, imageHandler);

		convertView.setOnClickListener(new UserClickListener(context, item.getId()).listener);
		return convertView;
	}
	
	/**
	 * Maps isAtt to the button image: "1" gives ic_fans3, "2" gives ic_fans1 and "3" gives
	 * ic_fans2, and any other value hides the button. isAtt must be non-null, because equals is
	 * called on it.
	 */
	public void ref(FriendViewHolder holder,UserItem item){
		
		// Made visible first, so a recycled row whose button was hidden shows again when the new
		// item has a known state.
		holder.attButton.setVisibility(View.VISIBLE);
		if (item.getIsAtt().equals("1"))
		{
			holder.attButton.setImageResource(R.drawable.ic_fans3);
		}
		else if (item.getIsAtt().equals("2"))
		{
			holder.attButton.setImageResource(R.drawable.ic_fans1);
		}
		else if (item.getIsAtt().equals("3"))
		{
			holder.attButton.setImageResource(R.drawable.ic_fans2);
		}else{
			holder.attButton.setVisibility(View.GONE);
		}
	}
}
