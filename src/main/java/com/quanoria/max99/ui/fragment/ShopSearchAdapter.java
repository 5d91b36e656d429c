/*
 * Builds grid rows for the search results in the fragment's items list. It reads that list
 * directly, so replacing the list needs only notifyDataSetChanged. Each row shows the time and a
 * keyword-highlighted title, hides the tag and requests its banner through ImageCache.
 * ShopSearchImageHandler then places the bitmap by tag.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.ShopItem;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ImageCache;

// 精品搜索
public class ShopSearchAdapter extends BaseAdapter {
	final ShopSearchFragment shopSearchFragment;

	private Context context;

	public ShopSearchAdapter(ShopSearchFragment shopSearchFragment, Context context) {
		this.shopSearchFragment = shopSearchFragment;
		this.context = context;
	}

	@Override
	public int getCount() {
		return shopSearchFragment.items.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns the position itself, not the ShopItem, so callers must look rows up in items.
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Parent from the most recent getView call. The image handler searches it for the tagged
	 * ImageView, so it stays null until a row has been built.
	 */
	ViewGroup parentGroup;
	Handler imageHandler = new ShopSearchImageHandler(this);

	@Override
	public View getView(int i, View view, ViewGroup arg2) {
		parentGroup = arg2;
		ShopSearchViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.shop_grid_item, null);
			holder = new ShopSearchViewHolder(this);
			holder.titleView = (TextView) view.findViewById(R.id.title);
			holder.tagView = (TextView) view.findViewById(R.id.tag);
			holder.timeView = (TextView) view.findViewById(R.id.time);
			holder.imageView = (ImageView) view.findViewById(R.id.img);
			view.setTag(holder);
		} else {
			holder = (ShopSearchViewHolder) view.getTag();
		}

		ShopItem item = shopSearchFragment.items.get(i);

		holder.timeView.setText(item.getAddtime());
		holder.tagView.setVisibility(View.GONE);
		holder.titleView.setText(CommonUtils.setcolor(shopSearchFragment.getActivity(), item.getTitle(), shopSearchFragment.keyword));

		// The tag is the banner plus the position: "x.png" at row 3 gives "x.png3". A recycled
		// view gets a new tag, so a late bitmap for its old row finds no match.
		holder.imageView.setTag(item.getBanner() + i);
		ImageCache.loadBitmap(shopSearchFragment.getActivity(), item.getBanner(), true, i, imageHandler);

		return view;
	}

}
