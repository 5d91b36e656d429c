/*
 * Displays a video page with an auto-scrolling banner above a grid of videos, both inside one
 * pull-to-refresh scroll view. onRefresh sends the banner and list requests through VideoRequest,
 * passing the fragment's Handler. handleMessage then applies the replies: message 1 rebuilds the
 * banner, message 2 fills or extends videoList, and messages 0 and 2 end the refresh animation.
 * The page counter is shared between onRefresh and the reply handler, and the inner
 * VideoGridAdapter reads videoList directly. The grid adapter also listens to scrolling and passes
 * its idle state to BitmapLoader with each image request.
 */
package com.quanoria.max99.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.HomeRequest;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.http.api.VideoRequest;
import com.quanoria.max99.ui.activity.VideoPlayActivity;
import com.quanoria.max99.ui.adapter.NewsAdImagePagerAdapter;
import com.quanoria.max99.ui.model.BannerItem;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.VideoItem;
import com.quanoria.max99.ui.widget.AutoScrollViewPager;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.ui.widget.MyGridView;
import com.quanoria.max99.ui.widget.PageIndicatorView;
import com.quanoria.max99.util.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class VideoContentFragment extends Fragment implements OnRefreshListener<ScrollView>{
	
	View rootView;
	PullToRefreshScrollView refreshLayout;
	GridView gridView;
	VideoGridAdapter gridAdapter;
	
	AutoScrollViewPager bannerPager;
	PageIndicatorView pageIndicator;
	List<BannerItem> bannerList = new ArrayList<BannerItem>();
	
	/**
	 * Holds VideoItem objects; both the grid and the click handler cast each element to VideoItem.
	 */
	List<Object> videoList = new ArrayList<Object>();
	/**
	 * Page number counted from 1. A pull from the start resets it to 1 and a pull from the end
	 * increments it.
	 */
	int page = 1;
	String url = "";
	
	public static VideoContentFragment newInstance(String url){
	    VideoContentFragment newFragment = new VideoContentFragment(url);
	    return newFragment;
	}
	 
	public VideoContentFragment() {
	}

	/**
	 * Stores the url in the arguments bundle as well as in the field, so onCreate can restore it
	 * when the fragment is rebuilt through the empty constructor.
	 */
	public VideoContentFragment(String pUrl ) {
	  super() ;
	  url = pUrl ;
	  Bundle args = new Bundle();
	  args.putString("url", pUrl);
	  setArguments(args);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		refreshLayout.setMode(Mode.PULL_FROM_START);
		refreshLayout.setOnRefreshListener(this);
		bannerList = new ArrayList<BannerItem>();
		
		gridAdapter = new VideoGridAdapter(getActivity());
		gridView.setAdapter(gridAdapter);
		// The adapter is also the scroll listener, so it sees when the grid stops moving.
		gridView.setOnScrollListener(gridAdapter);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Grid positions map straight onto videoList indices because getCount returns
                // videoList.size().
                VideoItem item = (VideoItem) videoList.get(arg2);
                
            	Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
            	intent.putExtra("id", item.getId());
            	startActivity(intent);
            }
            
        });
		// Entering the refreshing state fires onRefresh, which makes the first banner and list
		// requests. The views and adapter above must be ready before this call.
		refreshLayout.setRefreshing();
	}
	
	
	/**
	 * Called only when a banner reply has at least one item. It builds a new pager adapter over
	 * bannerList, sizes the indicator to match, keeps the indicator in step with the selected page
	 * and starts auto-scrolling every 3000 ms.
	 */
	void initBanner() {
		bannerPager.setAdapter(new NewsAdImagePagerAdapter(getActivity(), bannerList));
		pageIndicator.setTotalPage(bannerList.size());
		pageIndicator.setCurrentPage(0);
		pageIndicator.settype(1);
		bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				pageIndicator.setCurrentPage(position);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}
			
			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		bannerPager.setInterval(3000);
		bannerPager.startAutoScroll();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// Falls back to the current url when the bundle has no "url" entry.
			url = getArguments().getString("url", url);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.fragment_scrollview, null);
		refreshLayout = (PullToRefreshScrollView) rootView.findViewById(R.id.lv_game);
		View headerView = inflater.inflate(R.layout.view_video_page, null);
		bannerPager = (AutoScrollViewPager) headerView.findViewById(R.id.view_pager);
		pageIndicator = (PageIndicatorView) headerView.findViewById(R.id.pageview);
		gridView = (MyGridView)headerView.findViewById(R.id.gridview);
		
		refreshLayout.addView(headerView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {super.onViewCreated(view, savedInstanceState);
		
	}
	
    /**
     * Receives the replies posted by VideoRequest. It is bound to the looper of the thread that
     * constructed the fragment and touches views directly.
     */
    Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				refreshLayout.onRefreshComplete();
				break;
			case 1:
				// msg.obj carries the banner reply as a String, and HomeRequest.getStatus turns it
				// into the banner list.
				bannerList = HomeRequest.getStatus(getActivity(), (String) msg.obj);
				if(bannerList.size() > 0){
					initBanner();
				}
				break;
			case 2:
				refreshLayout.onRefreshComplete();
				bannerPager.setFocusable(true);
				bannerPager.setFocusableInTouchMode(true);
				bannerPager.requestFocus();
				if(msg.obj != null){
					MainInfo info = NewsRequests.getInfo(getActivity(), (String) msg.obj, VideoItem.class);
					if(info != null){
						// Load-more stays available only while the server reports more pages and
						// page is below 10. A reply for page 9 still allows a pull from the end,
						// but a reply for page 10 leaves only pull-to-refresh, so at most 10 pages
						// are shown.
						if(info.getIsfinal().equals("0") && page<10){
							refreshLayout.setMode(Mode.BOTH);
						}else{
							refreshLayout.setMode(Mode.PULL_FROM_START);
						}
						if(info.getMlist() != null){
							// The first page replaces the list object, and later pages append to
							// it.
							if(page == 1){
								videoList = info.getMlist();
							}else{
								videoList.addAll(info.getMlist());
							}
						}
					}
				}
				// Runs even when the reply was empty or could not be parsed, so the grid redraws
				// after every case 2 message.
				gridAdapter.notifyDataSetChanged();
				break;
				
			default:
				break;
			}
			super.handleMessage(msg);
		}
    };
    
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	
	
	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Do work to refresh the list here.
		String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_START){
			page = 1;
			// A full refresh also reloads the banner; loading more pages leaves the banner as it
			// is.
			VideoRequest.GetBanner(getActivity(), url, false, handler);//refresh banner
		}else{
			page ++;
		}
		VideoRequest.GetInfo(getActivity(), url, page, false, handler);
	}
	
	/**
	 * Binds VideoItem rows into grid cells using a view holder, and also serves as the grid's
	 * scroll listener.
	 */
	public class VideoGridAdapter extends BaseAdapter  implements AbsListView.OnScrollListener{

		/**
		 * 当前行的容器
		 */
		ViewGroup parentView;
		/**
		 * Sets a decoded bitmap on the ImageView, within the most recent parent, whose tag equals
		 * the "name" entry of the message data. If no such view is found, the bitmap is dropped.
		 */
		Handler imageHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				ImageView imageView = (ImageView) parentView.findViewWithTag(msg.getData().get("name"));
				if(imageView != null){
					imageView.setImageBitmap((Bitmap)msg.obj);
				}
			}
		};
		
		/**
		 * True while the grid is idle and false while it moves. It is passed with every loadBitmap
		 * call.
		 */
		private volatile boolean scrolling = true;
		private Context context;


		public VideoGridAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return videoList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the item; the click handler reads videoList
			// instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Kept so imageHandler can search the current grid for tagged image views.
			parentView = parent;
			GridItemHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_grid_video, null);
				holder = new GridItemHolder();
				holder.title = (TextView) convertView.findViewById(R.id.tv_title);
				holder.playCount = (TextView) convertView.findViewById(R.id.tv_playcount);
				holder.author = (TextView) convertView.findViewById(R.id.tv_name);
				holder.thumb = (ImageView) convertView.findViewById(R.id.img);
				holder.avatar = (CircleImageView) convertView.findViewById(R.id.img_user);

				convertView.setTag(holder);
			} else {
				holder = (GridItemHolder) convertView.getTag();
			}
			
			VideoItem item = (VideoItem) videoList.get(position);
		
			holder.title.setText(item.getTitle());
			holder.author.setText(item.getAuth());
			holder.playCount.setText(item.getNums());
			
			// Each tag combines the image address with the position, so two cells showing the same
			// picture still carry different tags.
			holder.thumb.setTag(item.getThumb()+position);
			BitmapLoader.loadBitmap(getActivity(), item.getThumb(), scrolling,
					position, imageHandler);
			holder.avatar.setTag(item.getAvatar()+position);
			BitmapLoader.loadBitmap(getActivity(), item.getAvatar(), scrolling,
					position, imageHandler);
			return convertView;
		}

		public final class GridItemHolder {
			public TextView title;
			public TextView playCount;
			public TextView author;
			public ImageView thumb;
			public CircleImageView avatar;
		}

		/*gridView滑动监听
		 * 滑动时不加载图片，停止滑动再加载
		 */
		@Override
		public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
			
		}

		@Override
		public void onScrollStateChanged(AbsListView arg0, int scrollState) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				scrolling = true;
				// On reaching idle, redrawing the grid requests every visible cell's images again,
				// now with the flag set to true.
				this.notifyDataSetChanged();
			} else {
				scrolling = false;
			}
		}
	}
}
