/*
 * Lists search results page by page in a pull-to-refresh list, with each pull setting page and
 * calling request. The reply arrives at mHandler, which parses it with itemClass and replaces or
 * extends mList. The adapter builds rows through row and thumb and loads each thumbnail by tag
 * through imageHandler. A tap goes to open. The subclass changes only these hooks, so paging,
 * parsing and image loading are shared.
 */
package com.quanoria.lol.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.lol.network.NewsReq;
import com.quanoria.lol.network.SearchReq;
import com.quanoria.lol.until.AsynImageLoader;
import com.quanoria.lol.until.Until;
import com.quanoria.max99.R;
import com.quanoria.max99.ui.activity.NewsInfoActivity;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.NewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The news results of a search (keyword highlighted); a tap opens the article.
 */
public class NewsSearchFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView> {
	String keyword = "";
	PullToRefreshListView mlistview;
	List<Object> mList = new ArrayList<Object>();
	int page = 1;
	ViewGroup parent;

	public static NewsSearchFragment newInstance(String keyword) {
		NewsSearchFragment fragment = new NewsSearchFragment();
		// The field serves this instance; the arguments carry the keyword through a recreation,
		// when onCreateView reads it back.
		fragment.keyword = keyword;
		Bundle args = new Bundle();
		args.putString("keyword", keyword);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getArguments() != null) {
			keyword = getArguments().getString("keyword", keyword);
		}
		View view = inflater.inflate(R.layout.fragment_search_list_lol, container, false);
		mlistview = (PullToRefreshListView) view.findViewById(R.id.listview);
		mlistview.setAdapter(mAdapter);
		mlistview.setOnRefreshListener(this);
		mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position 0 is the list's loading header
				if (position >= 1) {
					open(mList.get(position - 1));
				}
			}
		});
		// Starts the first load by triggering onRefresh.
		mlistview.setRefreshing();
		return view;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pulling from the top restarts at page 1; pulling from the bottom asks for the next one,
		// e.g. 2 becomes 3.
		page = refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START ? 1 : page + 1;
		request();
	}

	/** The news hits; VideoSearchFragment lists the video hits through these five. */
	void request() {
		SearchReq.GetInfo1(getActivity(), keyword, page, false, mHandler);
	}

	Class<?> itemClass() {
		// Chooses the item type mHandler parses replies into; open, row and thumb cast to the same
		// type.
		return NewItem.class;
	}

	void open(Object item) {
		Intent i = new Intent(getActivity(), NewsInfoActivity.class);
		i.putExtra("id", ((NewItem) item).getId());
		startActivity(i);
	}

	/** Fills a row, inflated from item_news when convertView is null, and returns it. */
	View row(Object item, View convertView) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_news, null);
		}
		NewItem vItem = (NewItem) item;
		((TextView) convertView.findViewById(R.id.tv_title)).setText(Until.setcolor(getActivity(), vItem.getTitle(), keyword));
		((TextView) convertView.findViewById(R.id.tv_time)).setText(vItem.getAuthor() + "  " + vItem.getAddtime());
		((TextView) convertView.findViewById(R.id.tv_count)).setText(vItem.getClick());
		return convertView;
	}

	String thumb(Object item) {
		return ((NewItem) item).getThumb();
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Ends the spinner whatever the reply, so a failed request does not leave it turning.
			mlistview.onRefreshComplete();
			if (msg.what == 2 && msg.obj != null) {
				MainInfo vInfo = NewsReq.getInfo(getActivity(), (String) msg.obj, itemClass());
				// isfinal "0" means more pages exist, so pulling from the bottom is allowed; any
				// other value allows only pulling from the top.
				mlistview.setMode("0".equals(vInfo.getIsfinal()) ? PullToRefreshBase.Mode.BOTH
						: PullToRefreshBase.Mode.PULL_FROM_START);
				if (vInfo.getMlist() != null) {
					if (page == 1) {
						// Page 1 replaces the list with the parsed one; a reply with no list keeps
						// the current one.
						mList = vInfo.getMlist();
					} else {
						mList.addAll(vInfo.getMlist());
					}
				}
				mAdapter.notifyDataSetChanged();
			}
		}
	};

	Handler imageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ImageView image = (ImageView) parent.findViewWithTag(msg.getData().get("name"));
			if (image != null) {
				image.setImageBitmap((Bitmap) msg.obj);
			}
		}
	};

	BaseAdapter mAdapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return mList.size();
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
		public View getView(int position, View convertView, ViewGroup viewGroup) {
			// Recorded so imageHandler searches the list that holds these rows.
			parent = viewGroup;
			convertView = row(mList.get(position), convertView);
			String thumb = thumb(mList.get(position));
			ImageView img = (ImageView) convertView.findViewById(R.id.img);
			// Tagged with thumbnail URL plus position, so a late bitmap finds only the row still
			// showing that item.
			img.setTag(thumb + position);
			AsynImageLoader.loadBitmap(getActivity(), thumb, true, position, imageHandler);
			return convertView;
		}
	};
}
