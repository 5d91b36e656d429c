/*
 * Lists a user's red packets of one type, page by page, in a pull-to-refresh list: a pull-down
 * reloads page 1 and a pull-up asks for the next page. Each pull runs onRefresh, which calls
 * RedpacketRequest; the answer comes back on handler, which parses it and replaces or extends
 * dataList. In type "1", tapping a row picks one packet, and the button hands its id and money
 * back to the calling activity and closes it.
 */
package com.quanoria.max99.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.http.api.RedpacketRequest;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.RedPacketItem;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MyRedPacketChildFragment extends Fragment implements
		OnRefreshListener<ListView> {

	PullToRefreshListView listView;
	RedPacketAdapter adapter;
	List<Object> dataList = new ArrayList<Object>();
	int pageIndex = 1;
	/**
	 * "0" hides the confirm button and ignores taps; "1" lets one row be picked.
	 */
	String type = "0";
	/**
	 * Id of the picked packet, or empty when none is picked.
	 */
	String selectedId = "";
	String userId = "";
	/**
	 * Money of the picked packet, set when a row is tapped or when the picked row is drawn.
	 */
	String selectedMoney = "";
	Button button;

	public MyRedPacketChildFragment() {
	}

	/**
	 * selectedId may arrive already chosen. Its money value is filled in when that row is drawn.
	 * The three values are kept in the arguments as well, so a fragment the system re-creates
	 * reads them again.
	 */
	public MyRedPacketChildFragment(String type, String selectedId,
			String userId) {
		this.type = type;
		this.selectedId = selectedId;
		this.userId = userId;
		Bundle args = new Bundle();
		args.putString("type", type);
		args.putString("selectedId", selectedId);
		args.putString("userId", userId);
		setArguments(args);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	public static MyRedPacketChildFragment newInstance(String type,
			String selectedId, String userId) {
		MyRedPacketChildFragment sf = new MyRedPacketChildFragment(type,
				selectedId, userId);

		return sf;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onCreateView has already set listView; setRefreshing then runs onRefresh in
		// pull-from-start mode, which loads page 1.
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnRefreshListener(this);
		this.adapter = new RedPacketAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setRefreshing();
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Single-choice toggle: tapping the picked row clears both values, and tapping
				// another row replaces them; position n maps to dataList entry n - 1.
				if (type.equals("1") && position > 0) {
					if (selectedId.equals(((RedPacketItem) dataList
							.get(position - 1)).getId())) {
						selectedId = "";
						selectedMoney = "";
						adapter.notifyDataSetChanged();
					} else {
						selectedId = ((RedPacketItem) dataList
								.get(position - 1)).getId();
						selectedMoney = ((RedPacketItem) dataList
								.get(position - 1)).getMoney();
						adapter.notifyDataSetChanged();
					}
				}

			}

		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// The field's current value serves as the default, so a missing key keeps what the
			// constructor set.
			type = getArguments().getString("type", type);
			selectedId = getArguments().getString("selectedId", selectedId);
			userId = getArguments().getString("userId", userId);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_redpacketlist, null);
		listView = (PullToRefreshListView) view.findViewById(R.id.listview);
		button = (Button) view.findViewById(R.id.btn);
		// Hidden in type "0", though the click listener is still attached below.
		if (type.equals("0")) {
			button.setVisibility(View.GONE);
		}
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// With nothing picked, both extras are empty strings.
				intent.putExtra("rpkrecord_id", selectedId);
				intent.putExtra("rebateMoney", selectedMoney);
				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().finish();
			}
		});
		return view;
	}

	Handler handler = new Handler() {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// What 0 stops the spinner and leaves the list unchanged. A failed pull-up steps back
			// so the same page is requested again.
			case 0:
				listView.onRefreshComplete();
				if (pageIndex > 1)
					pageIndex--;
				break;
			case 1:
				listView.onRefreshComplete();
				boolean loaded = false;
				if (msg.obj != null) {
					// Parsed into MainInfo with RedPacketItem entries; a null result counts as not
					// loaded.
					MainInfo minfo = NewsRequests.getInfo(getActivity(),
							(String) msg.obj, RedPacketItem.class);
					if (minfo != null) {
						// isfinal "0" enables pulling from both ends for the next page; otherwise
						// only pull-down is allowed.
						if (minfo.getIsfinal().equals("0")) {
							listView.setMode(Mode.BOTH);
						} else {
							listView.setMode(Mode.PULL_FROM_START);
						}
						if (minfo.getMlist() != null) {
							loaded = true;
							// Page 1 swaps in the parsed list; a later page appends, so after page
							// 2 the list holds both pages in order.
							if (pageIndex == 1) {
								dataList = minfo.getMlist();
							} else {
								dataList.addAll(minfo.getMlist());
							}
						}
					}
				}
				// A pull-up that brought no list steps back so the same page is requested again.
				if (!loaded && pageIndex > 1)
					pageIndex--;
				adapter.notifyDataSetChanged();
				break;
			}
			super.handleMessage(msg);
		}
	};

	public class RedPacketAdapter extends BaseAdapter {

		private Context context;

		public RedPacketAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return dataList.size();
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
			// A new row is inflated on every call and convertView is not reused, so nothing from
			// an earlier row carries over.
			View convertView1 = null;
			ViewHolder holder = null;

			convertView1 = LayoutInflater.from(context).inflate(
					R.layout.item_redpacket, null);
			holder = new ViewHolder();
			holder.titleText = (TextView) convertView1
					.findViewById(R.id.tv_title);
			holder.infoText = (TextView) convertView1
					.findViewById(R.id.tv_info);
			holder.timeText = (TextView) convertView1
					.findViewById(R.id.tv_time);
			holder.checkBox = (CheckBox) convertView1.findViewById(R.id.cb);
			holder.icon = (ImageView) convertView1.findViewById(R.id.img);
			RedPacketItem item = (RedPacketItem) dataList.get(position);
			holder.timeText.setText("截止日期:" + item.getExpiretime());
			holder.infoText
					.setText(item.getRedpacketDesc().replace("|", "\n"));
			holder.titleText.setText(item.getTitle());
			// The picked row gets a checked box and the highlighted icon; every other row is
			// unchecked with the plain icon.
			if (selectedId.equals(item.getId())) {
				holder.checkBox.setChecked(true);
				holder.icon.setImageResource(R.drawable.ic_redpacket);
				selectedMoney = item.getMoney();
			} else {
				holder.checkBox.setChecked(false);
				holder.icon.setImageResource(R.drawable.ic_redpacket1);
			}
			return convertView1;
		}

		public final class ViewHolder {
			public ImageView icon;
			public TextView titleText;
			public TextView infoText;
			public TextView timeText;
			public CheckBox checkBox;

		}

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(getActivity(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
			pageIndex = 1;
		} else {
			pageIndex++;
		}
		// The page goes out as a string, so page 2 is sent as "2".
		RedpacketRequest.getRedpacketList(getActivity(), userId, type, ""
				+ pageIndex, false, handler);
	}

}
