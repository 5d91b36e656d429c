/*
 * Loads one album's lives page by page into a pull-to-refresh grid. Each pull calls onRefresh,
 * which sets page and asks LiveReq, and the reply comes back to mHandler, which parses it into
 * LiveItems and replaces or extends mList. Rows load their thumbnails through AsynImageLoader,
 * whose results imageHandler places by tag in the last grid seen by getView.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quanoria.lol.network.LiveReq;
import com.quanoria.lol.network.NewsReq;
import com.quanoria.lol.until.AsynImageLoader;
import com.quanoria.max99.R;
import com.quanoria.max99.ui.activity.LivePlayActivity;
import com.quanoria.max99.ui.model.LiveItem;
import com.quanoria.max99.ui.model.MainInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The lives of one album (NewsFragment type 3 tab); a tap opens the live.
 */
public class LiveContentFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<GridView> {
	String id = "";
	PullToRefreshGridView mgridview;
	List<Object> mList = new ArrayList<Object>();
	int page = 1;
	ViewGroup parent;

	public static LiveContentFragment newInstance(String id) {
		LiveContentFragment fragment = new LiveContentFragment();
		// The field serves this instance; the arguments carry the id through a recreation, when
		// onCreateView reads it back.
		fragment.id = id;
		Bundle args = new Bundle();
		args.putString("id", id);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getArguments() != null) {
			id = getArguments().getString("id", id);
		}
		View view = inflater.inflate(R.layout.fragment_search_grid_lol, container, false);
		mgridview = (PullToRefreshGridView) view.findViewById(R.id.gridview);
		mgridview.setAdapter(mAdapter);
		mgridview.setOnRefreshListener(this);
		mgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
				Intent i = new Intent(getActivity(), LivePlayActivity.class);
				// Grid positions index mList directly, with no header offset.
				i.putExtra("id", ((LiveItem) mList.get(position)).getId());
				startActivity(i);
			}
		});
		// Starts the first load by triggering onRefresh.
		mgridview.setRefreshing();
		return view;
	}

	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		// Pulling from the top restarts at page 1; pulling from the bottom asks for the next one,
		// e.g. 2 becomes 3.
		page = refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START ? 1 : page + 1;
		LiveReq.GetInfo(getActivity(), id, page, false, mHandler);
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Ends the spinner whatever the reply, so a failed request does not leave it turning.
			mgridview.onRefreshComplete();
			// Only what 2 with a body is handled as a reply; anything else leaves the list as it
			// was.
			if (msg.what == 2 && msg.obj != null) {
				MainInfo vInfo = NewsReq.getInfo(getActivity(), (String) msg.obj, LiveItem.class);
				// isfinal "0" means more pages exist, so pulling from the bottom is allowed; any
				// other value allows only pulling from the top.
				mgridview.setMode("0".equals(vInfo.getIsfinal()) ? PullToRefreshBase.Mode.BOTH
						: PullToRefreshBase.Mode.PULL_FROM_START);
				if (vInfo.getMlist() != null) {
					if (page == 1) {
						// Page 1 replaces the list with the parsed one, dropping older pages; a
						// reply with no list keeps the current one.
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
			// Recorded so imageHandler searches the grid that holds these cells.
			parent = viewGroup;
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_grid_live, null);
			}
			LiveItem vItem = (LiveItem) mList.get(position);
			((TextView) convertView.findViewById(R.id.tv_title)).setText(vItem.getTitle());
			((TextView) convertView.findViewById(R.id.tv_name)).setText(vItem.getLivestar());
			((TextView) convertView.findViewById(R.id.tv_playcount)).setText(vItem.getNums());
			// The live badge is hidden only when online is exactly "0".
			convertView.findViewById(R.id.img_live).setVisibility("0".equals(vItem.getOnline()) ? View.GONE : View.VISIBLE);
			ImageView img = (ImageView) convertView.findViewById(R.id.img);
			// Tagged with thumbnail URL plus position, so a late bitmap finds only the cell still
			// showing that item.
			img.setTag(vItem.getThumb() + position);
			AsynImageLoader.loadBitmap(getActivity(), vItem.getThumb(), true, position, imageHandler);
			return convertView;
		}
	};
}
