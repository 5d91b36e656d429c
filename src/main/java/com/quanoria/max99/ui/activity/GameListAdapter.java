/*
 * Renders activity.gameItems as rows showing a logo, a title and a selection mark, and reuses row
 * views through a GameViewHolder stored as the view tag. Each bind tags the logo ImageView with
 * logo URL plus position and asks ImageCache to load the bitmap. GameImageHandler later matches
 * that tag inside the parent captured here.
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
import com.quanoria.max99.ui.model.GameItem;
import com.quanoria.max99.util.ImageCache;

/**
 * 游戏列表适配器
 *
 */
public class GameListAdapter extends BaseAdapter {

	/**
	 * Rows come from activity.gameItems. getItem and getItemId both return the position, not the
	 * GameItem.
	 */
	final GameActivity activity;
	private Context context;
	/**
	 * Reassigned on every getView call because GameImageHandler searches it for tagged views, so
	 * it stays null until the first row is bound.
	 */
	ViewGroup parent;
	/**
	 * The default Handler constructor binds to the looper of the thread that creates the adapter,
	 * so bitmaps are applied on that thread.
	 */
	Handler imageHandler = new GameImageHandler(this);

	public GameListAdapter(GameActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		return activity.gameItems.size();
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
		GameViewHolder holder;
		// Only a fresh row is inflated and has its children looked up. A recycled row reuses the
		// holder kept in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					2130903328, null);
			holder = new GameViewHolder(this);

			holder.logoView = (ImageView) convertView
					.findViewById(R.id.img);
			holder.selectedMark = (ImageView) convertView
					.findViewById(R.id.img1);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv);

			convertView.setTag(holder);
		} else {
			holder = (GameViewHolder) convertView.getTag();
		}
		// 添加数据
		GameItem item = activity.gameItems.get(position);
		// For logo "x.png" at position 3 the tag is "x.png3", so a recycled row no longer matches
		// a bitmap requested for its old position.
		holder.logoView.setTag(item.getLogo()+position);
		holder.titleView.setText(item.getGamename());
		
		// The bitmap reaches the row only through imageHandler and the tag match, not through a
		// direct reference to the view.
		ImageCache.loadBitmap(context, item.getLogo(), true, position, imageHandler);
		
		// Both branches set visibility because a recycled row may still show the mark from its
		// previous item.
		if (item.getIsselect()) {
			holder.selectedMark.setVisibility(View.VISIBLE);
		}else {
			holder.selectedMark.setVisibility(View.GONE);
		}

		return convertView;
	}

}
