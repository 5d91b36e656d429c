/*
 * Shows one news category as a pull-to-refresh list with an auto-scrolling banner in a header row.
 * onCreateView builds the list and the header, onActivityCreated attaches the adapter and starts a
 * refresh, and onRefresh requests banners and one page of items, passing the shared handler.
 * Replies arrive in that handler by message code: 0 ends the refresh, 1 carries banner data, and 2
 * carries a page of items that replaces or extends the items list that NewsListAdapter reads. The
 * page field and the list mode together decide whether the next refresh reloads page one or
 * fetches the following page.
 */
package com.quanoria.max99.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.HomeRequest;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.ui.activity.NewsInfoActivity;
import com.quanoria.max99.ui.adapter.NewsAdImagePagerAdapter;
import com.quanoria.max99.ui.model.BannerItem;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.NewItem;
import com.quanoria.max99.ui.widget.AutoScrollViewPager;
import com.quanoria.max99.ui.widget.PageIndicatorView;
import com.quanoria.max99.util.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint check is silenced because catId arrives through the constructor; it is kept in the
 * arguments as well, so a fragment the system re-creates reads it again.
 */
@SuppressLint("ValidFragment")
public class NewsContentFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView> {

	NewsListAdapter adapter;
	PullToRefreshListView listView;
	private View rootView;
	AutoScrollViewPager bannerPager;
	/**
	 * Banner data from the last code 1 reply; setupBanner builds the header pager's adapter from
	 * it.
	 */
	List<BannerItem> banners = new ArrayList<BannerItem>();
	PageIndicatorView bannerIndicator;
	/**
	 * Rows shown by NewsListAdapter; every element is cast to NewItem when read, so only NewItem
	 * instances may be added.
	 */
	List<Object> items = new ArrayList<Object>();
	/**
	 * 1-based number of the last requested item page; onRefresh resets or advances it, and the
	 * handler compares it with 1 to choose between replacing and appending.
	 */
	int page = 1;
	/**
	 * Category sent with each banner and item request; onCreate reloads it from the arguments.
	 */
	String catId = "";

	public static NewsContentFragment newInstance(String catId) {
		return new NewsContentFragment(catId);
	}

	public NewsContentFragment() {
	}

	public NewsContentFragment(String catId) {
		this.catId = catId;
		Bundle args = new Bundle();
		args.putString("catId", catId);
		setArguments(args);
	}

	/**
	 * Rebuilds the header pager for the current banners: a fresh adapter, the indicator sized to
	 * the banner count and reset to the first dot, and auto-scroll every 3000 ms. It is called
	 * only when a reply holds at least one banner.
	 */
	void setupBanner() {
		bannerPager.setAdapter(new NewsAdImagePagerAdapter(getActivity(), banners));
		bannerIndicator.setTotalPage(banners.size());
		bannerIndicator.setCurrentPage(0);
		bannerIndicator.settype(1);
		bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageSelected(int position) {
				// Keeps the indicator dot in step with the shown page, whether auto-scroll or the
				// user moved it.
				bannerIndicator.setCurrentPage(position);

			}
		});
		bannerPager.setInterval(3000);
		bannerPager.startAutoScroll();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnRefreshListener(this);
		banners = new ArrayList<BannerItem>();
		adapter = new NewsListAdapter(getActivity());
		listView.setAdapter(adapter);
		// Puts the list into the refreshing state, which calls this fragment's onRefresh as the
		// refresh listener and so issues the first requests.
		listView.setRefreshing();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions 0 and 1 belong to header rows, so position 2 maps to items index 0;
				// taps on the headers are ignored.
				if (position >= 2) {
					NewItem item = (NewItem) items.get(position - 2);
					Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
					// The detail screen receives only the item's id, under the "id" extra.
					intent.putExtra("id", item.getId());
					startActivity(intent);
				}
			}

		});
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// Falls back to the value the constructor stored if the key is absent.
			catId = getArguments().getString("catId", catId);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_list, null);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.listview);
		// The banner pager and indicator live in a separate layout added as a list header, so they
		// scroll with the rows.
		View root = LayoutInflater.from(getActivity()).inflate(R.layout.view_news_page, null);
		bannerPager = (AutoScrollViewPager) root.findViewById(R.id.view_pager);
		bannerIndicator = (PageIndicatorView) root.findViewById(R.id.pageview);
		listView.getRefreshableView().addHeaderView(root);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Pulling from the top restarts at page 1 and reloads banners; pulling from the bottom,
		// possible only after a reply switched the mode to BOTH, asks for the next page. Example:
		// after pages 1 and 2 have loaded, a bottom pull sets page to 3.
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
			page = 1;
			NewsRequests.GetBanner(getActivity(), catId, false, handler);
		} else {
			page++;
		}
		NewsRequests.GetInfo(getActivity(), catId, page, false, handler);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 0:
				// Code 0 only ends the refresh animation and leaves the rows untouched.
				listView.onRefreshComplete();
				break;
			case 1:
				// The reply replaces the banner list; an empty result leaves the existing pager as
				// it was.
				banners = HomeRequest.getStatus(getActivity(), (String) msg.obj);
				if (banners.size() > 0) {
					setupBanner();
				}
				break;
			case 2:
				listView.onRefreshComplete();
				MainInfo info;
				if (msg.obj != null) {
					info = NewsRequests.getInfo(getActivity(), (String) msg.obj, NewItem.class);
					if (info != null) {
						// An isfinal of "0" enables pulling from the bottom for more pages; any
						// other value allows only pulling from the top.
						if (info.getIsfinal().equals("0"))
							listView.setMode(Mode.BOTH);
						else
							listView.setMode(Mode.PULL_FROM_START);
						if (info.getMlist() != null) {
							// Page 1 adopts the reply's list as items; later pages append to that
							// same list, so it grows in place.
							if (page == 1)
								items = info.getMlist();
							else
								items.addAll(info.getMlist());
						}
					}
				}
				// Runs even when the reply is empty or could not be parsed, so the list redraws
				// with whatever items holds.
				adapter.notifyDataSetChanged();
				break;
			default:
				;
			break;
			}

			super.handleMessage(msg);
		};
	};

	public class NewsListAdapter extends BaseAdapter {

		private Context context;

		public NewsListAdapter(Context context) {
			this.context = context;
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

		ViewGroup parentView;

		Handler imageHandler = new Handler() {

			@Override
			public void handleMessage(android.os.Message msg) {
				// Looks up the ImageView whose tag equals the message's "name" value inside the
				// last parent passed to getView; when no row carries that tag any more, the bitmap
				// is dropped.
				ImageView view = (ImageView) parentView.findViewWithTag(msg.getData().get("name"));
				if (view!=null)
					view.setImageBitmap((Bitmap) msg.obj);
			}
		};

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			parentView = parent;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_news, null);
				holder = new ViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
				holder.countView = (TextView) convertView.findViewById(R.id.tv_count);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
				holder.thumbView = (ImageView) convertView.findViewById(R.id.img);
				convertView.setTag(holder);
			} else {

				holder = (ViewHolder) convertView.getTag();
			}

			NewItem item = (NewItem) items.get(position);
			holder.timeView.setText(item.getAuthor() + "  " + item.getAddtime());
			holder.countView.setText(item.getClick());
			holder.titleView.setText(item.getTitle());
			// The tag joins thumb and position, e.g. "a.jpg" at position 3 gives "a.jpg3", so the
			// same image in two rows still gives each row its own tag.
			holder.thumbView.setTag(item.getThumb()+position);
			// The bitmap arrives later through imageHandler, which places it by tag rather than by
			// this holder.
			BitmapLoader.loadBitmap(getActivity(), item.getThumb(), true, position, imageHandler);
			return convertView;
		}

		public final class ViewHolder {

			public TextView titleView;
			public TextView countView;
			public TextView timeView;
			public ImageView thumbView;
		}
	}
}
