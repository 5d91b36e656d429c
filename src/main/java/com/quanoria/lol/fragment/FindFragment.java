/*
 * Shows a paged, pull-to-refresh list of posts (DongTaiItem) and binds each post to a row.
 * onActivityCreated starts the first refresh, and onRefresh picks the page from the pull direction
 * and calls FindReq.GetInfo with mhandler. mhandler parses the JSON reply, then either replaces or
 * extends mList2 and redraws the list. MyAdapter builds rows from mList2, loads avatars and single
 * images through AsynImageLoader and its own mHandler, and fills a GridView for posts with several
 * images. The page field is shared by onRefresh and mhandler, so each reply is read against the
 * page most recently requested.
 */
package com.quanoria.lol.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.ui.activity.BaseActivity;
import com.quanoria.lol.activity.DongtaiDetailActivity;
import com.quanoria.max99.ui.activity.SendPostActivity;
import com.quanoria.lol.activity.MainFragmentActivity;
import com.quanoria.max99.ui.activity.ViewPagerImgActivity;
import com.quanoria.lol.adapter.GridAdapter;
import com.quanoria.max99.ui.model.DongTaiItem;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.lol.face.FaceConversionUtil;
import com.quanoria.lol.network.FindReq;
import com.quanoria.lol.network.NewsReq;
import com.quanoria.lol.onclick.AvatarOnClick;
import com.quanoria.lol.until.AsynImageLoader;
import com.quanoria.lol.until.Config;
import com.quanoria.lol.until.Until;
import com.quanoria.max99.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class FindFragment extends Fragment implements
		OnRefreshListener<ListView> {
	ImageButton img_left;
	TextView tv_right;
	View rootView;
	PullToRefreshListView mListView;
	MyAdapter myAdapter;
	/**
	 * Backing data for MyAdapter: it holds DongTaiItem objects, is replaced for page 1 and is
	 * appended to for later pages.
	 */
	List<Object> mList2 = new ArrayList<Object>();
	/**
	 * 1-based number of the page last requested; mhandler reads it to choose between replace and
	 * append.
	 */
	int page = 1;
	UserInfo mInfo;

	/**
	 * Receives FindReq.GetInfo replies; message what 2 carries the raw response string in obj.
	 */
	Handler mhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 2:
				// Stops the refresh indicator first, so it ends even when the reply is null or
				// cannot be parsed.
				mListView.onRefreshComplete();
				if (msg.obj != null) {
					MainInfo vInfo = NewsReq.getInfo(getActivity(),
							(String) msg.obj, DongTaiItem.class);
					if (vInfo != null) {
						// An isfinal of "0" means more pages exist, so pull-up loading stays
						// enabled; any other value leaves only pull-down refresh.
						if (vInfo.getIsfinal().equals("0")) {
							mListView.setMode(Mode.BOTH);
						} else {
							mListView.setMode(Mode.PULL_FROM_START);
						}
						if (vInfo.getMlist() != null) {
							// Page 1 replaces the whole list, so pulling down after pages 1 and 2
							// have loaded drops page 2's items; later pages append.
							if (page == 1) {
								mList2 = vInfo.getMlist();
							} else {
								mList2.addAll(vInfo.getMlist());
							}
						}
					}
				}
				// Runs even when nothing was parsed, so the list redraws from whatever mList2
				// holds at that point.
				myAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// Config.isref acts as a one-shot flag set elsewhere; it is cleared before the refresh so
		// that each setting causes one reload.
		if (Config.isref == 1) {
			Config.isref = 0;
			mListView.setRefreshing();
		}
	}

	public static FindFragment newInstance() {
		FindFragment newFragment = new FindFragment();
		return newFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mInfo supplies the signed-in user's id, avatar and nickname, which getView uses for that
		// user's own posts.
		mInfo = new UserInfo(getActivity());
		View view = inflater.inflate(R.layout.find_fragment, null);
		img_left = (ImageButton) view.findViewById(R.id.img_left);
		tv_right = (TextView) view.findViewById(R.id.tv_right);
		img_left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Toggles the side menu held in a static field of MainFragmentActivity.
				MainFragmentActivity.menu.toggle();
			}
		});

		tv_right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The posting screen opens only when Until.islogin returns true.
				if (Until.islogin(getActivity()))
					startActivity(new Intent(getActivity(), SendPostActivity.class));
			}
		});

		mListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		myAdapter = new MyAdapter(getActivity());
		mListView.setAdapter(myAdapter);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The listener is attached before setRefreshing, so the refresh started next reaches
		// onRefresh and loads the first page.
		mListView.setOnRefreshListener(this);
		mListView.setRefreshing();
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		});
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// 下拉 刷新 时间设置
		String label = DateUtils.formatDateTime(getActivity(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// A pull from the top restarts at page 1; a pull from the bottom, possible only in
		// Mode.BOTH, asks for the next page.
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
			page = 1;
		} else {
			page++;
		}
		// The reply arrives later in mhandler, which reads page again to decide between replace
		// and append.
		FindReq.GetInfo(getActivity(), page, false, mhandler);
	}

	public class MyAdapter extends BaseAdapter implements OnScrollListener {
		private Context context;
		
		/**
		 * Parent view from the latest getView call; mHandler searches it for the ImageView that
		 * carries a given tag.
		 */
		ViewGroup father;
		/**
		 * Delivers loaded bitmaps: it looks up the view whose tag equals the message's "name"
		 * value and does nothing if no row currently carries that tag.
		 */
		Handler mHandler = new Handler(){
			public void handleMessage(android.os.Message msg) {
				ImageView img= (ImageView) father.findViewWithTag(msg.getData().get("name"));
				if(img!=null){
					img.setImageBitmap((Bitmap) msg.obj);
				}
			};
		};

		public MyAdapter(Context c) {
			this.context = c;
		}

		@Override
		public int getCount() {
			return mList2.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the post object.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		/**
		 * Cleared while the list scrolls and set again when it stops; it is passed to
		 * AsynImageLoader and decides whether image grids are built.
		 */
		private volatile boolean isIdle = true;
		@Override
		public int getViewTypeCount() {
			// Five types keep every value returned by getItemViewType in range.
			return 5;
		}

		@Override
		public int getItemViewType(int position) {
			// Groups rows by image count: none gives 1, one to three gives 2, four to six gives 3,
			// seven or more gives 4. For example, 5 images gives type 3.
			DongTaiItem vItem = (DongTaiItem) mList2.get(position);
			int type = 0;
			if (vItem.getImages() == null || vItem.getImages().length() == 0) {
				type = 1;
			} else if (vItem.getImages().length() > 0
					&& vItem.getImages().length() < 4) {
				type = 2;
			} else if (vItem.getImages().length() > 3
					&& vItem.getImages().length() < 7) {
				type = 3;
			} else if (vItem.getImages().length() > 6) {
				type = 4;
			}
			return type;
		}

		/**
		 * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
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

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Stored for mHandler's tag lookup.
			father = parent;
			final ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_dongtai, null);
				holder = new ViewHolder();
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.tv_time = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.tv_info = (TextView) convertView
						.findViewById(R.id.tv_info);
				holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
				holder.tv_reply = (TextView) convertView
						.findViewById(R.id.tv_reply);
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				holder.img1 = (ImageView) convertView.findViewById(R.id.img1);
				holder.gridView = (GridView) convertView
						.findViewById(R.id.gridview);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final DongTaiItem vItem = (DongTaiItem) mList2.get(position);
			// The avatar and the name both open the poster's profile through AvatarOnClick.
			holder.img.setOnClickListener(new AvatarOnClick(context, vItem.getUid()).listener);
			holder.tv_name.setOnClickListener(new AvatarOnClick(context, vItem.getUid()).listener);
			holder.img1.setAdjustViewBounds(true);
			holder.tv_zan.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Sends a like. On a successful reply it shows the stored like count plus one,
					// which needs getLikecount to be a numeric string, because Integer.valueOf
					// throws otherwise.
					FindReq.zan(getActivity(), vItem.getId(), true, new Handler(){
						public void handleMessage(android.os.Message msg) {
							super.handleMessage(msg);
							if(NewsReq.getMsg(getActivity(), msg)){
								Toast.makeText(getActivity(), "点赞成功~", Toast.LENGTH_LONG).show();
								holder.tv_zan.setText(Integer.valueOf(vItem.getLikecount())+1+"");
							}
						};
					});
				}
			});
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(getActivity(),	DongtaiDetailActivity.class);
					i.putExtra("id", vItem.getId());
					startActivity(i);
				}
			});
			// Empty content hides tv_info; otherwise FaceConversionUtil renders the text into it.
			if (Until.StrIsNull(vItem.getContent())) {
				holder.tv_info.setVisibility(View.GONE);
			} else {
				holder.tv_info.setVisibility(View.VISIBLE);
				FaceConversionUtil.getInstace().dealExpression(context, vItem.getContent(), holder.tv_info);
			}
			holder.tv_zan.setText(vItem.getLikecount());
			holder.tv_reply.setText(vItem.getCommcount());
			holder.tv_name.setText(vItem.getNickname());
			holder.tv_time.setText(vItem.getAddtime());
			
			// For the signed-in user's own posts, the avatar and nickname come from mInfo rather
			// than from the item.
			if(vItem.getUid().equals(mInfo.getUidd())){
				// The tag is the avatar string followed by the position; mHandler matches incoming
				// bitmaps against tags of this form.
				holder.img.setTag(mInfo.getAvatar()+""+position);
				AsynImageLoader.loadBitmap(getActivity(), mInfo.getAvatar(), isIdle, position, mHandler);
				holder.tv_name.setText(mInfo.getNickname());
			}else{
				holder.img.setTag(vItem.getAvatar()+""+position);
				AsynImageLoader.loadBitmap(getActivity(), vItem.getAvatar(), isIdle, position, mHandler);
				holder.tv_name.setText(vItem.getNickname());
			}
			
			if (vItem.getImages() == null || vItem.getImages().length() == 0) {
				holder.img1.setVisibility(View.GONE);
				holder.gridView.setVisibility(View.GONE);
			} else {
				// A single image is shown in img1 at its natural aspect ratio; two or more images
				// go into the grid.
				if (vItem.getImages().length() == 1) {
					holder.img1.setVisibility(View.VISIBLE);
					holder.gridView.setVisibility(View.GONE);
					try {
						// getString can throw, which is why this block is inside try.
						holder.img1.setTag(vItem.getImages().getString(0)+position);
						holder.img1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent i = new Intent(getActivity(),ViewPagerImgActivity.class);
								i.putExtra("img", vItem.getImages().toString());
								i.putExtra("thumb", vItem.getThumb().toString());
								i.putExtra("size", 0);
								startActivity(i);
							}
						});
						AsynImageLoader.loadBitmap(getActivity(), vItem.getImages().getString(0), isIdle, position, mHandler);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					holder.img1.setVisibility(View.GONE);
					holder.gridView.setVisibility(View.VISIBLE);
					// While the list scrolls, the grid keeps whatever adapter it already had; the
					// idle rebind in onScrollStateChanged builds it later.
					if(isIdle){
					GridAdapter vAdapter = new GridAdapter(getActivity(),vItem.getThumb(),vItem.getImages());
					holder.gridView.setAdapter(vAdapter);
					initGridview(holder.gridView,vItem.getImages().length());
					}
				}
			}
			return convertView;
		}

		/**
		 * Sizes the grid for three columns: the row count is size divided by 3, rounded up, each
		 * row is 80dp tall and the width is fixed at 245dp. For 4 images, 4 % 3 is 1, so there are
		 * 2 rows and the height is 160dp, or 320 px at density 2.
		 */
		public void initGridview(GridView mGridView, int size) {
			// A detached fragment has no activity whose display can be measured.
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
			((BaseActivity) getActivity()).getWindowManager()
					.getDefaultDisplay().getMetrics(dm);
			float density = dm.density;
			int all = (int) (rows * 80 * density);
			int itemWidth = (int) (245 * density);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					itemWidth, all);
			mGridView.setLayoutParams(params);
			// This spacing is in raw pixels and is not scaled by density.
			mGridView.setHorizontalSpacing(2);
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			 // Any state other than idle pauses loading; returning to idle rebinds the visible
			 // rows, so images and grids skipped during the scroll get filled in.
			 if (scrollState != SCROLL_STATE_IDLE) {
				 isIdle = false;
			 }else{
				 isIdle = true;
				 notifyDataSetChanged();
			 }
		}
	}
}
