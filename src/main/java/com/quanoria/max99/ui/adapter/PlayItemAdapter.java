/*
 * Binds a list of PlayItem objects to rows of the item_play layout, reusing inflated rows through
 * PlayViewHolder. For each row, getView picks the status and sex icons, fills the text fields,
 * rebuilds the game list, and starts bitmap loads for the avatar and each game logo. All loads
 * report to one imageHandler, which finds the target view by tag inside the parent captured on the
 * latest getView call. Tapping a row stores the user's uid in AppConfig.targetUid and opens
 * UserInfoActivity.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.ui.activity.UserInfoActivity;
import com.quanoria.max99.ui.model.PlayItem;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayItemAdapter extends BaseAdapter {
	/**
	 * Each message carries the bitmap in obj and the tag to search for in its "name" entry. If no
	 * view under the parent has that tag, for example after a row was rebound, nothing is set.
	 */
	Handler imageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ImageView avatar = (ImageView) parent.findViewWithTag(msg.getData().get("name"));
			if (avatar != null) {
				avatar.setImageBitmap((Bitmap) msg.obj);
			}
		}
	};
	/**
	 * Holds PlayItem instances despite the Object element type; getView casts every entry it
	 * binds, so any other type throws a ClassCastException.
	 */
	List<Object> items;
	private Context context;

	public PlayItemAdapter(Context context, List<Object> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	ViewGroup parent;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		this.parent = parent;
		final PlayViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_play, null);
			holder = new PlayViewHolder();
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_info);// 价格
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);// 名字
			holder.orderNumView = (TextView) convertView.findViewById(R.id.tv_jiedan);// 接单数
			holder.cityView = (TextView) convertView.findViewById(R.id.tv_city);// 城市
			holder.hotView = (TextView) convertView.findViewById(R.id.tv_hot);// 热度
			holder.avatar = (ImageView) convertView.findViewById(R.id.img_user);
			holder.sexIcon = (ImageView) convertView.findViewById(R.id.img_sex);
			holder.vipIcon = (ImageView) convertView.findViewById(R.id.img_v);
			holder.gameContainer = (LinearLayout) convertView.findViewById(R.id.ll_game);
			convertView.setTag(holder);
		} else {
			holder = (PlayViewHolder) convertView.getTag();
		}

		final PlayItem item = (PlayItem) items.get(position);

		// Integer.valueOf throws on a status that is not a decimal number. Values other than 0 to
		// 3 leave whatever icon the recycled row already showed.
		switch (Integer.valueOf(item.getStatus())) {
		case 0:
			holder.vipIcon.setImageResource(R.drawable.ic_play_cn);
			break;
		case 1:
			holder.vipIcon.setImageResource(R.drawable.ic_play_pt);
			break;
		case 2:
			holder.vipIcon.setImageResource(R.drawable.ic_play_gs);
			break;
		case 3:
			holder.vipIcon.setImageResource(R.drawable.ic_play_ds);
			break;
		}
		
		// Only "1" selects the male icon; any other value, including null, shows the female one.
		if ("1".equals(item.getSex())) {
			holder.sexIcon.setImageResource(R.drawable.ic_play_man);
		} else {
			holder.sexIcon.setImageResource(R.drawable.ic_play_woman);
		}
		holder.nameView.setText(item.getNickname());
		holder.priceView.setText(CommonUtils.toDouble(item.getPrice()) + "元/小时");
		if ("0".equals(item.getPrice())) {
			holder.priceView.setText(CommonUtils.toDouble(item.getOfflineprice()) + "元/小时");
		}
		holder.orderNumView.setText(item.getOrdernum());
		holder.cityView.setText(item.getCityname());
		holder.hotView.setText(item.getHot());

		holder.avatar.setTag(item.getImgsrc() + position);
		BitmapLoader.loadBitmap(context, item.getImgsrc(), true, position, imageHandler);

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The uid goes through the shared static field rather than the intent, so each tap
				// overwrites it; only the "new" flag travels as an extra.
				AppConfig.targetUid = item.getUid();
				Intent intent = new Intent(context, UserInfoActivity.class);
				intent.putExtra("new", "yes");
				context.startActivity(intent);
			}

		});

		// 陪玩游戏
		holder.gameContainer.removeAllViews();
		// The container was cleared just above because a recycled row still holds the previous
		// item's game views. With a null game array it stays empty.
		if (item.getGame() != null) {
			for (int i = 0; i < item.getGame().length(); i++) {
				View view = LinearLayout.inflate(context, R.layout.view_play_game, null);

				try {
					JSONObject gameObject = item.getGame().getJSONObject(i);
					ImageView img = (ImageView) view.findViewById(R.id.img);
					TextView text = (TextView) view.findViewById(R.id.tv);

					// Logo tags use the logo address plus the row position, the same scheme as the
					// avatar. This lets imageHandler reach these views through the parent once the
					// container is attached.
					img.setTag(gameObject.getString("gamelogo") + position);
					BitmapLoader.loadBitmap(context, gameObject.getString("gamelogo"), true, position, imageHandler);
					text.setText(" " + gameObject.getString("gamename") + " " + gameObject.getString("gamedesc"));
				} catch (JSONException e) {
					e.printStackTrace();
				}

				holder.gameContainer.addView(view);
			}
		}

		return convertView;
	}

	/**
	 * Replaces the backing list without calling notifyDataSetChanged.
	 */
	public void setlist(List<Object> items) {
		this.items = items;
	}

	public final class PlayViewHolder {
		public TextView priceView;// 价格
		public TextView nameView;// 姓名
		public TextView orderNumView;// 接单数
		public TextView cityView;// 城市
		public TextView hotView;// 热度
		public ImageView avatar;// 头像
		public ImageView sexIcon;// 性别
		public ImageView vipIcon;// 状态图标
		public LinearLayout gameContainer; // 游戏陪玩容器
	}

}
