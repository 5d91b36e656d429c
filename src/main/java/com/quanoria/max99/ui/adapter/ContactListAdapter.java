/*
 * ListView adapter for contacts, sorted by the pinyin of their nicknames. A letter header is shown
 * above the first row of each initial-letter group, and getPositionForSection supports jumping to
 * a letter. Avatars load through ImageCache, which is handed avatarHandler. That handler finds the
 * target ImageView by its tag under the parent last passed to getView, so getView must record
 * parent before any load can complete.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.UserItem;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.ImageCache;
import com.quanoria.max99.util.PinyinUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactListAdapter extends BaseAdapter implements SectionIndexer {

	private Context context;
	private List<UserItem> items;
	/**
	 * The same comparator is used in the constructor and in setitem, so a replaced list ends up in
	 * the same pinyin order.
	 */
	Comparator<UserItem> comparator = new PinyinComparator();
	/**
	 * Set on every getView call; AvatarLoadHandler searches it for the tagged avatar view.
	 */
	ViewGroup parent;
	Handler avatarHandler = new AvatarLoadHandler(this);

	public ContactListAdapter(Context context, List<UserItem> items) {
		this.context = context;
		this.items = items;

		// Sorts the caller's list in place, so the caller also sees the new order.
		Collections.sort(items, comparator);
	}

	public int getCount() {
		return items.size();
	} 

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	} 

	/**
	 * Linear scan that returns the first index whose trimmed nickname's first-spell initial,
	 * upper-cased, equals the section char. A nickname that fails conversion counts as "@".
	 * Example: section 'B' (66) returns the first "B..." row, or -1 if there is none.
	 */
	public int getPositionForSection(int section) { 
		for (int i = 0; i < items.size(); i++) {
			String name = "@";
			try {
				name = PinyinUtil
						.converterToFirstSpell(items.get(i).getNickname()
								.trim()).substring(0, 1);
				
			} catch (Exception e) {
				
			}
			 
			char firstChar = name.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	} 

	public int getSectionForPosition(int position) {

		return 0;
	} 

	public Object[] getSections() {
		return null;
	} 

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		this.parent = parent;

		// A new row is inflated on every call and convertView is ignored, so ViewFinder builds a
		// fresh tag cache for each row.
		View view = LayoutInflater.from(context).inflate(
				R.layout.playmate_list_item, null);
		TextView nickTv = ViewFinder.get(view, R.id.tv_nickName);
		TextView sessionTv = ViewFinder.get(view, R.id.tv_info);
		CircleImageView iconIv = ViewFinder.get(view, R.id.iv_head);

		TextView catalog = ViewFinder.get(view, R.id.contactitem_catalog);
		// The tag joins the avatar string with the position, so rows that share an avatar still
		// get distinct tags.
		iconIv.setTag(items.get(position).getAvatar() + position);
		
		ImageCache
				.loadBitmap(context, items.get(position).getAvatar(), true, position,avatarHandler);

		// 获取汉字的拼音首字母
		String name = "@";
		try {
			name = PinyinUtil.converterToFirstSpell(items.get(position).getNickname()).substring(0, 1)
					.toUpperCase();
		} catch (Exception e) {
		}

		// 显示拼音的首字母
		if (position == 0) {
			catalog.setVisibility(View.VISIBLE);
			catalog.setText(name);
		} else {
			String previewName = "@";
			try {
				previewName = PinyinUtil
						.converterToFirstSpell(
								items.get(position - 1).getNickname())
						.substring(0, 1).toUpperCase();
			} catch (Exception e) {

			}

			// Example: "Ben" then "Bob" both give "B", so the header is hidden for Bob; "Cat"
			// after "Ben" gives "C", so the header is shown.
			if (name.equals(previewName) || name.equals("@")) {
				catalog.setVisibility(View.GONE);
			} else {
				catalog.setVisibility(View.VISIBLE);
				catalog.setText(name);
			}
		}

		// 显示全部姓名
		nickTv.setText(items.get(position).getNickname());
		sessionTv.setText(items.get(position).getSign());
		return view;
	}

	/**
	 * Replaces the list and sorts it in place but does not call notifyDataSetChanged, so the
	 * caller must do that.
	 */
	public void setitem(List<UserItem> items) {
		this.items = items;
		Collections.sort(items, comparator);
	}

}
