/*
 * Shows users sorted by the pinyin of their nicknames, with a letter header above the first row of
 * each initial. As a SectionIndexer it lets a letter index jump to the first matching row. The
 * constructor and setitem sort the supplied list in place with nameComparator. getView inflates a
 * fresh row each time, finds its children through ViewFinder's per-view cache, and requests the
 * avatar. imageHandler applies each loaded bitmap to the view whose tag matches, searching the
 * parent saved by the latest getView.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.UserItem;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.PinyinUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UserListAdapter extends BaseAdapter implements SectionIndexer {

	Context context;
	Comparator<UserItem> nameComparator = new Comparator<UserItem>() {
		@Override
		public int compare(UserItem o1, UserItem o2) {
			String name1 = PinyinUtils.getPingYin(o1.getNickname());
			String name2 = PinyinUtils.getPingYin(o2.getNickname());
			String pinyin1 = "";
			String pinyin2 = "";

			// A nickname whose pinyin CommonUtils.StrIsNull flags is compared as the string "UU".
			if (CommonUtils.StrIsNull(name1)) {
				pinyin1 = "UU";
			}else{
				pinyin1 = name1;
			}
			
			if (CommonUtils.StrIsNull(name2)) {
				pinyin2 = "UU";
			}else{
				pinyin2 = name2;
			}
			
			return pinyin1.compareTo(pinyin2);
		}

	};
	private List<UserItem> users;

	@SuppressWarnings("unchecked")
	public UserListAdapter(Context context, List users) {
		this.context = context;
		this.users = users;
		Collections.sort(users, nameComparator);
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		// section is compared as a character code, so 'B' (66) finds the first user whose initial
		// is B. A null or empty nickname throws inside the try and counts as "@". If nothing
		// matches, the result is -1.
		for (int i = 0; i < users.size(); i++) {
			String catalog = "@";
			try {
				catalog = PinyinUtils.converterToFirstSpell(users.get(i).getNickname().trim()).substring(0, 1);
			} catch (Exception e) {
			}
			if (catalog.toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	ViewGroup parent;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		this.parent = parent;
		// convertView is never reused, so every call inflates a new row and ViewFinder starts with
		// an empty cache for it.
		View view = LayoutInflater.from(context).inflate(R.layout.playmate_list_item, null);
		TextView tvnickName = (TextView) ViewFinder.get(view, R.id.tv_nickName);
		TextView tvinfo = (TextView) ViewFinder.get(view, R.id.tv_info);
		CircleImageView iv = (CircleImageView) ViewFinder.get(view, R.id.iv_head);
		TextView catalogView = (TextView) ViewFinder.get(view, R.id.contactitem_catalog);

		iv.setTag(users.get(position).getAvatar() + position);
		BitmapLoader.loadBitmap(context, users.get(position).getAvatar(), true, position, imageHandler);

		String currentStr = "@";

		try {
			currentStr = PinyinUtils.converterToFirstSpell(users.get(position).getNickname()).substring(0, 1)
					.toUpperCase();
		} catch (Exception e2) {
		}

		// The first row always shows its header, even "@". Later rows show one only when the
		// initial differs from the previous row's and is not "@". For example, previous "A" and
		// current "B" shows B, while a current "@" hides the header.
		if (position == 0) {
			catalogView.setVisibility(View.VISIBLE);
			catalogView.setText(currentStr);
		} else {
			String previewStr = "@";

			try {
				previewStr = PinyinUtils.converterToFirstSpell(users.get(position - 1).getNickname()).substring(0, 1)
						.toUpperCase();

			} catch (Exception e) {
			}
			if (currentStr.equals(previewStr) || currentStr.equals("@")) {
				catalogView.setVisibility(View.GONE);
			} else {
				catalogView.setVisibility(View.VISIBLE);
				catalogView.setText(currentStr);
			}
		}

		tvnickName.setText(users.get(position).getNickname());
		tvinfo.setText(users.get(position).getSign());
		return view;
	}

	public static class ViewFinder {
		@SuppressWarnings("unchecked")
		public static <T extends View> T get(View parent, int id) {
			// The view's tag must be unset or this cache; any other tag object makes the cast
			// throw. Each id is looked up with findViewById once per view and afterwards served
			// from the SparseArray.
			SparseArray<View> childViews = (SparseArray<View>) parent.getTag();
			if (childViews == null) {
				childViews = new SparseArray<View>();
				parent.setTag(childViews);
			}
			View child = childViews.get(id);
			if (null == child) {
				child = parent.findViewById(id);
				childViews.put(id, child);
			}
			return (T) child;
		}
	}

	/**
	 * Redraws a row's follow button from isAtt: "1" follow, "2" followed, "3" friends.
	 */
	void ref(UserViewHolder holder, UserItem item) {
		if ("1".equals(item.getIsAtt())) {
			holder.followButton.setImageResource(R.drawable.ic_follow);
		} else if ("2".equals(item.getIsAtt())) {
			holder.followButton.setImageResource(R.drawable.ic_followed);
		} else if ("3".equals(item.getIsAtt())) {
			holder.followButton.setImageResource(R.drawable.ic_friend);
		}
	}

	/**
	 * Sorts the caller's list in place and does not call notifyDataSetChanged.
	 */
	public void setitem(List<UserItem> users) {
		this.users = users;
		Collections.sort(users, nameComparator);
	}

	@SuppressWarnings("unchecked")
	public void setlist(List users) {
		setitem(users);
	}

	/**
	 * Built with the no-argument Handler constructor, so messages run on the looper of the thread
	 * that created the adapter.
	 */
	Handler imageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ImageView image = (ImageView) parent.findViewWithTag(msg.getData().get("name"));
			if (image != null) {
				image.setImageBitmap((Bitmap) msg.obj);
			}
		}
	};

}
