package com.quanoria.lol.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoria.lol.activity.MainFragmentActivity;
import com.quanoria.max99.ui.adapter.OldAdImagePagerAdapter;
import com.quanoria.max99.ui.model.BannerItem;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.MainItem;
import com.quanoria.lol.network.MainReq;
import com.quanoria.lol.until.AsynImageLoader;
import com.quanoria.lol.until.Until;
import com.quanoria.max99.ui.widget.AutoScrollViewPager;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.ui.widget.PageIndicatorView;
import com.quanoria.max99.R;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends Fragment {
	View view;
	ImageView img_tab;
	TextView tv_title, tv_info;
	AutoScrollViewPager viewpager;
	PageIndicatorView pageview;
	List<BannerItem> mList = new ArrayList<BannerItem>();
	int index = 0;
	GridView mGridView;
	int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The fragment instance can outlive its view, so both lists are emptied before the view
		// and adapter are rebuilt.
		mList.clear();
		mList2.clear();
		view = inflater.inflate(R.layout.activity_fragment_main, container,
				false);
		img_tab = (ImageView) view.findViewById(R.id.img_tab);
		img_tab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MainFragmentActivity.menu.toggle();
			}
		});
		mAdapter = new MyAdapter(getActivity());
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_info = (TextView) view.findViewById(R.id.tv_info);
		viewpager = (AutoScrollViewPager) view.findViewById(R.id.view_pager);
		pageview = (PageIndicatorView) view.findViewById(R.id.pageview);
		mGridView = (GridView) view.findViewById(R.id.gridview);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MainItem it = (MainItem) mList2.get(position);
				Until.toob(getActivity(), it.getObjectid(), it.getObjecttype());
			}
		});
		// Both requests answer through mHandler: what 1 carries the banner JSON and what 2 carries
		// the grid list JSON.
		MainReq.GetBanner(getActivity(), false, mHandler);
		MainReq.GetInfo(getActivity(), page, false, mHandler);
		return view;
	}

	/**
	 * Lays the grid out as one horizontal row with one column per item, wide enough for all of
	 * them. With 4 items at density 2.0 the grid is 4 * 171 * 2 = 1368 px wide and each column is
	 * 340 px. The extra 1 dp per item leaves room between columns. It returns without changes
	 * while the fragment is detached.
	 */
	private void setGridView() {
		int size = mList2.size();
		int length = 170;
		DisplayMetrics dm = new DisplayMetrics();
		if (null != getActivity()) {
			getActivity().getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
		} else {
			return;
		}
		float density = dm.density;
		int gridviewWidth = (int) (size * (length + 1) * density);
		int itemWidth = (int) (length * density);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				gridviewWidth, LinearLayout.LayoutParams.FILL_PARENT);
		mGridView.setLayoutParams(params);
		mGridView.setColumnWidth(itemWidth);
		mGridView.setHorizontalSpacing(5);
		mGridView.setStretchMode(GridView.NO_STRETCH);
		mGridView.setNumColumns(size); // 设置列数量=列表集合数
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void notifyviewpage() {
		viewpager.setAdapter(new OldAdImagePagerAdapter(getActivity(), mList));
		pageview.setTotalPage(mList.size());
		pageview.setCurrentPage(0);
		pageview.settype(1);
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				UpdateViewContent(position);
				pageview.setCurrentPage(position);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		viewpager.setInterval(3000);
		viewpager.startAutoScroll();
	}

	@Override
	public void onStop() {
		super.onStop();
		viewpager.stopAutoScroll();
	}

	/**
	 * Shows the banner text for position and slides it in from the left when moving back,
	 * otherwise from the right. index keeps the previous position for the next comparison. Any
	 * exception, such as a position past the list, is printed and ignored.
	 */
	public void UpdateViewContent(int position) {
		try {
			tv_title.setText(mList.get(position).getTitle());
			tv_info.setText(mList.get(position).getSub());
			if (index > position) {
				tv_title.setAnimation(AnimationUtils.loadAnimation(
						getActivity(), R.anim.slide_in_left));
				tv_info.setAnimation(AnimationUtils.loadAnimation(
						getActivity(), R.anim.slide_in_left));
			} else {
				tv_title.setAnimation(AnimationUtils.loadAnimation(
						getActivity(), R.anim.slide_in_right));
				tv_info.setAnimation(AnimationUtils.loadAnimation(
						getActivity(), R.anim.slide_in_right));
			}
			index = position;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on the thread that created the fragment, so it can touch views directly.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The banner list is replaced as a whole. The pager and indicator are only set up
				// when it is non-empty.
				mList = MainReq.getStatus(getActivity(), (String) msg.obj);
				if (mList.size() > 0) {
					index = 0;
					tv_title.setText(mList.get(index).getTitle());
					tv_info.setText(mList.get(index).getSub());
					notifyviewpage();
				}
				break;
			case 2:
				// mList2 keeps its old content when the reply is null or has no list, but the grid
				// is still resized and refreshed.
				if (msg.obj != null) {
					MainInfo info = MainReq.getInfo(getActivity(),
							(String) msg.obj);
					if (info != null && info.getMlist() != null) {
						mList2 = info.getMlist();
					}
				}
				setGridView();
				mAdapter.notifyDataSetChanged();
				break;
			}
		};
	};
	List<Object> mList2 = new ArrayList<Object>();

	/**
	 * Reads mList2 on every call, so a reassigned list is seen after notifyDataSetChanged.
	 */
	public class MyAdapter extends BaseAdapter {
		private Context context; // 运行上下文

		public MyAdapter(Context ctx) {
			context = ctx;
		}

		@Override
		public int getCount() {
			return mList2.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the item, so callers read mList2 themselves, as the click
			// listener does.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * The parent from the most recent getView call, used to find image views by tag when a
		 * bitmap arrives.
		 */
		ViewGroup father;

		public final class ViewHolder {
			public TextView tv_title;
			public TextView tv_info;
			public TextView tv_date;
			public TextView tv_weak;
			public CircleImageView img1;
			public ImageView img2;
			public LinearLayout ll_date;
			public ImageView img_video;
		}

		Handler mHandler1 = new Handler() {
			public void handleMessage(Message msg) {
				// The view is only updated when its tag equals the "name" in the message data. A
				// recycled cell whose tag has changed is left alone.
				ImageView imageview = (ImageView) father.findViewWithTag(msg
						.getData().get("name"));
				if (imageview != null) {
					imageview.setImageBitmap((Bitmap) msg.obj);
				}
			};
		};

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			father = parent;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_main_grid, null);
				holder = new ViewHolder();
				holder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.tv_info = (TextView) convertView
						.findViewById(R.id.tv_info);
				holder.tv_date = (TextView) convertView
						.findViewById(R.id.tv_date);
				holder.tv_weak = (TextView) convertView
						.findViewById(R.id.tv_weak);
				holder.img1 = (CircleImageView) convertView
						.findViewById(R.id.img1);
				holder.img2 = (ImageView) convertView.findViewById(R.id.img2);
				holder.ll_date = (LinearLayout) convertView
						.findViewById(R.id.ll_date);
				holder.img_video = (ImageView) convertView
						.findViewById(R.id.img_video);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			MainItem bi = (MainItem) mList2.get(position);
			holder.tv_info.setText(bi.getSub());
			holder.tv_title.setText(bi.getTitle());
			// Only objecttype "2" shows img_video. getObjecttype must not be null.
			if (bi.getObjecttype().equals("2")) {
				holder.img_video.setVisibility(View.VISIBLE);
			} else {
				holder.img_video.setVisibility(View.GONE);
			}
			// A date header is shown on the first item and wherever the day string differs from
			// the previous item's. The string is split on commas: part 0 goes to tv_weak, part 1
			// to tv_date, so it needs at least two parts.
			String date = Until.StringData(bi.getAddtime());
			if (position == 0) {
				String[] ss2 = date.split(",");
				holder.tv_weak.setText(ss2[0]);
				holder.tv_date.setText(ss2[1]);
				holder.ll_date.setVisibility(View.VISIBLE);
			} else {
				MainItem bi1 = (MainItem) mList2.get(position - 1);
				String date2 = Until.StringData(bi1.getAddtime());
				if (!date.equals(date2)) {
					String[] ss2 = date.split(",");
					holder.tv_weak.setText(ss2[0]);
					holder.tv_date.setText(ss2[1]);
					holder.ll_date.setVisibility(View.VISIBLE);
				} else {
					holder.ll_date.setVisibility(View.GONE);
				}
			}
			// Tags are the url followed by the position, so the same url in two cells still gets
			// two distinct tags.
			holder.img2.setTag(bi.getThumb() + "" + position);
			AsynImageLoader.loadBitmap(context, bi.getThumb(), true, position,
					mHandler1);
			holder.img1.setTag(bi.getAvatar() + "" + position);
			AsynImageLoader.loadBitmap(context, bi.getAvatar(), true, position,
					mHandler1);
			return convertView;
		}
	}

	MyAdapter mAdapter;
}
