/*
 * Lists the videos for one id in a two-column grid inside a scroll view. The first page loads when
 * the view is ready, and tapping a video plays it. onActivityCreated triggers a load through
 * VideoReq, and mhandler parses the reply into mList2. mhandler then resizes the grid to fit every
 * row and tells MyAdapter to redraw. MyAdapter reads mList2 on each call and fills thumbnails
 * through its own Handler, matching the images by tag.
 */
package com.quanoria.lol.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quanoria.max99.ui.activity.BaseActivity;
import com.quanoria.lol.activity.VideoPlayActivity;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.VideoItem;
import com.quanoria.lol.network.NewsReq;
import com.quanoria.lol.network.VideoReq;
import com.quanoria.lol.until.AsynImageLoader;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class VideoMoreFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	
	View rootView;
	
	PullToRefreshScrollView mScrollView;
	GridView mGridView;
	MyAdapter myAdapter;
	
	/**
	 * Backing list for MyAdapter and the click handler. Page 1 replaces this reference with the
	 * parsed list, and later pages append to it.
	 */
	List<Object> mList2 = new ArrayList<Object>();
	int page = 1;
	String id ="";
	
	public VideoMoreFragment() {
	}

	public VideoMoreFragment(String id) {
		this.id = id;
		Bundle args = new Bundle();
		args.putString("id", id);
		setArguments(args);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // An absent "id" key keeps the current value, which defaults to "".
            id = getArguments().getString("id", id);
        }
    }
    
	public static VideoMoreFragment newInstance(String id) {
		VideoMoreFragment newFragment = new VideoMoreFragment(id);
		return newFragment;
	}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }
    
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Pulling is turned off, so loads come only from the setRefreshing call below. onRefresh
		// treats the DISABLED mode as page 1.
		mScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
		mScrollView.setOnRefreshListener(this);
		myAdapter = new MyAdapter(getActivity());
		mGridView.setAdapter(myAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(
					AdapterView<?> arg0,
					View arg1, int pos, long arg3) {
				VideoItem vItem = (VideoItem)mList2.get(pos);
				Intent i = new Intent(getActivity(),VideoPlayActivity.class);
				i.putExtra("id", vItem.getId());
				i.putExtra("sid", vItem.getStarid());
				i.putExtra("img", vItem.getThumb());
				startActivity(i);
				// The hosting activity finishes after starting playback, so going back does not
				// return to this list.
				getActivity().finish();
			}
		});
		mScrollView.setRefreshing();
	}

	/**
	 * The grid sits inside a scroll view, so it gets a fixed height covering every row: 2 columns,
	 * 150 dp per row. For example, 5 videos give 5 % 2 = 1, so 3 rows, which at density 3 is 1350
	 * px. The side and top margins are raw pixels, while the bottom margin is 45 dp.
	 */
	public void initGridview() {
		if (getActivity() == null) {
			return;
		}
		int high;
		if(mList2.size()%2==1){
			high=mList2.size()/2+1;
		}else{
			high=mList2.size()/2;
		}
		DisplayMetrics dm = new DisplayMetrics();
		((BaseActivity) getActivity()).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		float density = dm.density;
		int all =  (int) (high*150*density);
		LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, all);
		params.topMargin=30;
		params.leftMargin=30;
		params.rightMargin=30;
		params.bottomMargin=(int) (45*density);
		mGridView.setLayoutParams(params);
		
		mGridView.setHorizontalSpacing(30);
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	rootView = inflater.inflate(R.layout.fragment_scrollview, null);
    	
        rootView.setBackgroundColor(getResources().getColor(R.color.gray_bg));
        
        mScrollView = (PullToRefreshScrollView)rootView.findViewById(R.id.lv_game);
        
        // The grid's layout is added as the scroll view's content, so the whole grid scrolls as
        // one block.
        View headview = inflater.inflate(R.layout.fragment_videomore, null);
        mGridView = (GridView)headview.findViewById(R.id.gridview);
        mScrollView.addView(headview);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    
	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		String label = DateUtils.formatDateTime(getActivity(), System
				.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
				| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		// 更新时间
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// PULL_FROM_START and DISABLED both restart at page 1. Any other mode requests the next
		// page.
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START
				|| refreshView.getCurrentMode() == PullToRefreshBase.Mode.DISABLED) {
			page = 1;
		} else {
			page++;
		}
		VideoReq.GetMore(getActivity(), id, page, false, mhandler);
	}

	Handler mhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// What 0 only stops the refresh spinner and leaves the grid unchanged.
			case 0:
				mScrollView.onRefreshComplete();
				break;
			case 2:
				mScrollView.onRefreshComplete();
				if (msg.obj != null) {
					MainInfo vInfo = NewsReq.getInfo(getActivity(),
							(String) msg.obj, VideoItem.class);
					// A null or unparseable reply keeps mList2 as it was. The grid is still
					// resized and redrawn below.
					if(vInfo!=null && vInfo.getMlist() != null){
						if(page==1){
							mList2=vInfo.getMlist();
						}else{
							mList2.addAll(vInfo.getMlist());
						}
					}
				}
				// The height must be recomputed before the redraw, or added rows would fall
				// outside the fixed grid height.
				initGridview();
				myAdapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	public class MyAdapter extends BaseAdapter {
		/**
		 * Finds the image view whose tag equals the "name" value in the message's data and shows
		 * the bitmap there. getView tags views as URL plus position, so a bitmap is shown only
		 * when "name" matches that form. A view that is no longer found is skipped.
		 */
		Handler mHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				ImageView img = (ImageView) father.findViewWithTag(msg.getData()
						.get("name"));
				if (img != null) {
					img.setImageBitmap((Bitmap) msg.obj);
				}
			};
		};
		/**
		 * The most recent parent passed to getView, where the handler searches by tag.
		 */
		ViewGroup father;

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the video. The click handler reads mList2 directly
			// instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		public final class ViewHolder {
			public TextView tv_title,tv_name,tv_playcount;
			public ImageView img;
			public ImageView img_user;
		}
		@Override
		public int getCount() {
			return mList2.size();
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			father = parent;
			ViewHolder holder;
			// Rows are recycled: a reused view keeps its holder in the view tag and gets new text
			// and image tags.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_video, null);
				holder = new ViewHolder();
				holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
				holder.tv_playcount = (TextView) convertView.findViewById(R.id.tv_playcount);
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				holder.img_user = (CircleImageView) convertView.findViewById(R.id.img_user);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			convertView.setBackgroundColor(getResources().getColor(R.color.gray_bg));
			final VideoItem vItem = (VideoItem)mList2.get(position);
			holder.tv_title.setText(vItem.getTitle());
			holder.tv_name.setText(vItem.getAuth());
			holder.tv_playcount.setText(vItem.getNums());
			// Both tags include the position, so two rows showing the same thumbnail or avatar URL
			// still carry different tags.
			holder.img.setTag(vItem.getThumb()+position);
			AsynImageLoader.loadBitmap(getActivity(), vItem.getThumb(), true,
					position, mHandler);
			holder.img_user.setTag(vItem.getAvatar()+position);
			AsynImageLoader.loadBitmap(getActivity(), vItem.getAvatar(), true,
					position, mHandler);
			return convertView;
		}

		private Context context;

		public MyAdapter(Context c) {

			this.context = c;
		}

	}
}
