/*
 * Shows the same post feed inside a pull-to-refresh ScrollView that holds a plain LinearLayout,
 * creating one view per post instead of using an adapter. onRefresh picks the page from the pull
 * direction and calls FindReq.GetInfo. mhandler parses the reply, clears the layout for page 1 and
 * passes the posts to dolistview, which inflates and appends one row per post. Rows are never
 * reused, so each image load gets its own Handler bound to that row's views. A successful return
 * from the posting screen triggers a new refresh.
 */
package com.quanoria.lol.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quanoria.max99.ui.activity.BaseActivity;
import com.quanoria.lol.activity.DongtaiDetailActivity;
import com.quanoria.max99.ui.activity.SendPostActivity;
import com.quanoria.lol.activity.MainFragmentActivity;
import com.quanoria.max99.ui.activity.ViewPagerImgActivity;
import com.quanoria.lol.adapter.GridAdapter;
import com.quanoria.max99.ui.model.DongTaiItem;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.lol.face.FaceConversionUtil;
import com.quanoria.lol.network.FindReq;
import com.quanoria.lol.network.NewsReq;
import com.quanoria.lol.until.AsynImageLoader;
import com.quanoria.lol.until.Until;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class FindFragment1 extends Fragment implements
		OnRefreshListener<ScrollView> {
	ImageButton img_left;
	TextView tv_right;
	View rootView;
	/**
	 * Despite its name, this is a scroll view; its content is ll.
	 */
	PullToRefreshScrollView mListView;
	List<Object> mList2 = new ArrayList<Object>();
	int page = 1;
	/**
	 * Container that receives one inflated row per post; it is cleared only when page 1 arrives.
	 */
	LinearLayout ll;

	Handler mhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 2:
				// Stops the indicator before parsing, so it ends even when the reply is empty.
				mListView.onRefreshComplete();
				if (msg.obj != null) {
					// The layout is cleared only when a reply arrived, so a failed page-1 request
					// leaves the old rows on screen.
					if (page == 1) {
						ll.removeAllViews();
					}
					MainInfo vInfo = NewsReq.getInfo(getActivity(),
							(String) msg.obj, DongTaiItem.class);
					if (vInfo != null) {
						// "0" means more pages exist, which keeps pull-up loading enabled; any
						// other value allows only pull-down.
						if (vInfo.getIsfinal().equals("0")) {
							mListView.setMode(Mode.BOTH);
						} else {
							mListView.setMode(Mode.PULL_FROM_START);
						}
						if (vInfo.getMlist() != null) {
							// Rows are appended, so page 2's posts appear after page 1's.
							dolistview(vInfo);
						}
					}
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	public static FindFragment1 newInstance() {
		FindFragment1 newFragment = new FindFragment1();
		return newFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.find_fragment1, null);
		img_left = (ImageButton) view.findViewById(R.id.img_left);
		tv_right = (TextView) view.findViewById(R.id.tv_right);
		img_left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MainFragmentActivity.menu.toggle();
			}
		});

		tv_right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Request code 10 is matched in onActivityResult.
				if (Until.islogin(getActivity()))
					startActivityForResult(new Intent(getActivity(),
							SendPostActivity.class), 10);
			}
		});

		mListView = (PullToRefreshScrollView) view.findViewById(R.id.listview);
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A resultCode of -1 is Activity.RESULT_OK, so cancelling the posting screen does not
		// reload.
		if (requestCode == 10 && resultCode == -1) {
			mListView.setRefreshing();
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mListView.setOnRefreshListener(this);
		mListView.setRefreshing();
		// ll is inflated here and added as the scroll view's content; mhandler and dolistview
		// write into it.
		ll = (LinearLayout) LinearLayout.inflate(getActivity(),
				R.layout.view_ll, null);
		mListView.addView(ll);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// 下拉 刷新 时间设置
		String label = DateUtils.formatDateTime(getActivity(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// A pull from the top restarts at page 1; a pull from the bottom, available only in
		// Mode.BOTH, requests the next page.
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
			page = 1;
		} else {
			page++;
		}
		FindReq.GetInfo(getActivity(), page, false, mhandler);
	}

	/**
	 * The row count is the number of images divided by 3, rounded up, at 80dp per row and a fixed
	 * width of 245dp. For 7 images, 7 % 3 is 1, so there are 3 rows and the height is 240dp.
	 */
	public void initGridview(GridView mGridView, int size) {
		if (getActivity() == null) {
			return;
		}
		int rows = 0;
		if (size % 3 == 1 || size % 3 == 2) {
			rows = size / 3 + 1;
		} else {
			rows = size / 3;
		}
		DisplayMetrics dm = new DisplayMetrics();
		((BaseActivity) getActivity()).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		float density = dm.density;
		int all = (int) (rows * 80 * density);
		int itemWidth = (int) (245 * density);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				itemWidth, all);
		mGridView.setLayoutParams(params);
		mGridView.setHorizontalSpacing(2);
	}

	/**
	 * Groups the views of one inflated row; each post gets its own holder, which that row's
	 * listeners and image handlers capture.
	 */
	public final class ViewHolder {
		public TextView tv_name;
		public TextView tv_time;
		public TextView tv_info;
		public TextView tv_zan;
		public TextView tv_reply;
		public ImageView img;
		public GridView gridView;
		public ImageView img1;
	}

	@SuppressWarnings("deprecation")
	private void dolistview(MainInfo vInfo) {
		// Covers only the posts of the current reply; rows from earlier pages stay in ll.
		for (int i = 0; i < vInfo.getMlist().size(); i++) {
			View convertView = LinearLayout.inflate(getActivity(),
					R.layout.item_dongtai, null);
			final ViewHolder holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
			holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
			holder.tv_reply = (TextView) convertView
					.findViewById(R.id.tv_reply);
			holder.img = (CircleImageView) convertView.findViewById(R.id.img);
			holder.img1 = (ImageView) convertView.findViewById(R.id.img1);
			holder.gridView = (GridView) convertView.findViewById(R.id.gridview);
			holder.img1.setAdjustViewBounds(true);
			final DongTaiItem vItem = (DongTaiItem) vInfo.getMlist().get(i);
			holder.tv_zan.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Here, liking first requires Until.islogin to pass.
					if (Until.islogin(getActivity())) {
						FindReq.zan(getActivity(), vItem.getId(), true,
								new Handler() {
									public void handleMessage(
											android.os.Message msg) {
										super.handleMessage(msg);
										if (NewsReq.getMsg(getActivity(), msg)) {
											Toast.makeText(getActivity(),
													"点赞成功~", Toast.LENGTH_LONG)
													.show();
											// Shows the stored like count plus one;
											// Integer.valueOf throws if getLikecount is not
											// numeric.
											holder.tv_zan.setText(Integer
													.valueOf(vItem
															.getLikecount()) + 1
													+ "");
										}
									};
								});
					}
				}
			});
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(getActivity(),
							DongtaiDetailActivity.class);
					i.putExtra("id", vItem.getId());
					startActivity(i);
				}
			});
			if (Until.StrIsNull(vItem.getContent())) {
				holder.tv_info.setVisibility(View.GONE);
			} else {
				holder.tv_info.setVisibility(View.VISIBLE);
				FaceConversionUtil.getInstace().dealExpression(getActivity(),
						vItem.getContent(), holder.tv_info);
			}
			holder.tv_zan.setText(vItem.getLikecount());
			holder.tv_reply.setText(vItem.getCommcount());
			holder.tv_name.setText(vItem.getNickname());
			holder.tv_time.setText(vItem.getAddtime());

			// The bitmap goes straight to this row's avatar through a per-row Handler, so no tag
			// matching is needed.
			AsynImageLoader.loadBitmap(getActivity(), vItem.getAvatar(),
					new Handler() {
						public void handleMessage(android.os.Message msg) {
							super.handleMessage(msg);
							holder.img.setImageBitmap((Bitmap) msg.obj);
						};
					});

			if (vItem.getImages() == null || vItem.getImages().length() == 0) {
				holder.img1.setVisibility(View.GONE);
				holder.gridView.setVisibility(View.GONE);
			} else {
				if (vItem.getImages().length() == 1) {
					holder.img1.setVisibility(View.VISIBLE);
					holder.gridView.setVisibility(View.GONE);
					try {
						// The tag is the first image string followed by the item's index within
						// this page.
						holder.img1.setTag(vItem.getImages().getString(0) + i);
						holder.img1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent i = new Intent(getActivity(),
										ViewPagerImgActivity.class);
								i.putExtra("img", vItem.getImages().toString());
								i.putExtra("thumb", vItem.getThumb().toString());
								i.putExtra("size", 0);
								startActivity(i);
							}
						});
						AsynImageLoader.loadBitmap(getActivity(), vItem
								.getImages().getString(0), new Handler() {
							public void handleMessage(android.os.Message msg) {
								super.handleMessage(msg);
								holder.img1.setImageBitmap((Bitmap) msg.obj);
							};
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					holder.img1.setVisibility(View.GONE);
					holder.gridView.setVisibility(View.VISIBLE);

					// The grid is built for every post, because nothing here checks for scrolling.
					GridAdapter vAdapter = new GridAdapter(getActivity(),
							vItem.getThumb(), vItem.getImages());
					holder.gridView.setAdapter(vAdapter);
					initGridview(holder.gridView, vItem.getImages().length());
				}
			}
			// Rows are added in the order the reply lists the posts.
			ll.addView(convertView);
		}
	}
}
