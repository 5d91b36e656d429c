/*
 * At construction, fills ModifyShopActivity's photos list from the shared zone's album images,
 * then renders grid cells from that list and lets a drag grid reorder it. A cell whose entry
 * starts with http is loaded through ImageCache and filled later by PhotoGridImageHandler, which
 * finds the cell by its tag inside parentView. Any other non-empty entry is decoded from base64
 * right away. During a drag, setHideItem hides one cell and reorderItems moves an entry within
 * photos.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.fragment.NewUserInfoFragment;
import com.quanoria.max99.ui.widget.RoundAngleImageView;
import com.quanoria.max99.ui.widget.draggridview.DragGridAdapter;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ImageCache;

import java.util.Collections;

import org.json.JSONException;

/**
 * Album grid backed by activity.photos. It always shows four cells, and cells without a photo
 * show the default image.
 */
public class ModifyShopPhotoGridAdapter extends BaseAdapter implements
		DragGridAdapter {
	
	final ModifyShopActivity activity;
	private LayoutInflater inflater;
	/* 隐藏项 */
	private int hiddenItem = -1;

	private Context context;

	/**
	 * The last parent passed to getView. PhotoGridImageHandler searches it for tagged cells, so it
	 * is null until getView first runs.
	 */
	ViewGroup parentView;
	/**
	 * Built with this adapter so image replies can reach parentView; it uses the looper of the
	 * thread that constructs the adapter.
	 */
	Handler imageHandler = new PhotoGridImageHandler(this);

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public ModifyShopPhotoGridAdapter(ModifyShopActivity modifyshopactivity,
			Context context) {
		this.activity = modifyshopactivity;
		// zone must be set before construction. Entries that fail to read are skipped and the
		// rest still load.
		for (int i = 0; i < NewUserInfoFragment.zone.getAlbumimgs()
				.length(); i++) {
			try {
				activity.photos.add(NewUserInfoFragment.zone
						.getAlbumimgs().getString(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return 4;
	}

	@Override
	public Object getItem(int arg0) {
		// No item objects are exposed, so callers read activity.photos directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		parentView = parent;
		// A new cell is inflated on every call and contentView is not reused, so each rebind
		// starts a fresh ImageCache load for http entries.
		View view = inflater.inflate(R.layout.cell_grid, null);
		RoundAngleImageView roundAngleImageView = (RoundAngleImageView) view
				.findViewById(R.id.img_item);
		// A position past the end of photos and an empty entry both show the default image, e.g.
		// with two photos, cells 2 and 3 show the default.
		if (activity.photos.size() > position
				&& !CommonUtils.StrIsNull(activity.photos.get(position))) {
			// 网络图片，异步加载
			if (activity.photos.get(position).startsWith("http")) {
				// The tag is the URL followed by the position, so the same URL in two cells still
				// gets distinct tags. PhotoGridImageHandler matches this tag against the name in
				// its reply.
				roundAngleImageView.setTag(activity.photos.get(position)
						+ position);
				ImageCache.loadBitmap(context, activity.photos
						.get(position), true, position, imageHandler);
			} else {// 在此处进行图片显示
				roundAngleImageView.setImageBitmap(BaseActivity.base64ToBitmap(activity.photos
						.get(position)));
			}
		} else {
			roundAngleImageView
					.setImageResource(R.drawable.default_head_photo);
		}

		// INVISIBLE keeps the cell's space in the grid while the dragged copy is shown elsewhere.
		if (position == hiddenItem) {
			view.setVisibility(View.INVISIBLE);
		}
		return view;
	}

	@Override
	public void reorderItems(int oldPositon, int newPosition) {
		// Moves that touch a position outside photos are ignored, e.g. with two photos a drag onto
		// cell 3 changes nothing.
		if (newPosition >= activity.photos.size() || oldPositon >= activity.photos.size()) {
			return;
		}
		String temp = activity.photos.get(oldPositon);
		// Adjacent swaps shift the entries in between by one place, e.g. [A,B,C] moving 0 to 2
		// becomes [B,A,C] and then [B,C,A]. Equal positions skip both loops.
		if (oldPositon < newPosition) {
			for (int i = oldPositon; i < newPosition; i++) {
				Collections.swap(activity.photos, i, i + 1);
			}
		} else if (oldPositon > newPosition) {
			for (int i = oldPositon; i > newPosition; i--) {
				Collections.swap(activity.photos, i, i - 1);
			}
		}
		activity.photos.set(newPosition, temp);
	}

	@Override
	public void setHideItem(int hidePosition) {
		this.hiddenItem = hidePosition;
		// Redrawing reruns getView so the hidden cell takes effect; -1 matches no position, so
		// every cell shows.
		notifyDataSetChanged();
	}

}
