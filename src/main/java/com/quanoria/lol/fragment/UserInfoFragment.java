/*
 * Shows the signed-in user's profile header and, under it, their own posts in a pull-to-refresh
 * scroll view. onCreateView builds the header and buttons, onActivityCreated adds an empty row
 * container and starts the first load, and onRefresh picks the page and asks FindReq for it. The
 * reply comes back through mhandler, which parses it and has dolistview inflate one row per post
 * into ll. onResume redraws the header and reloads when Config.isref is set, and a post sent from
 * SendPostActivity also triggers a reload.
 */
package com.quanoria.lol.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quanoria.max99.ui.activity.BaseActivity;
import com.quanoria.lol.activity.DongtaiDetailActivity;
import com.quanoria.max99.ui.activity.SendPostActivity;
import com.quanoria.max99.ui.activity.ModifyActivity;
import com.quanoria.max99.ui.activity.ViewPagerImgActivity;
import com.quanoria.lol.adapter.GridAdapter;
import com.quanoria.max99.ui.model.DongTaiItem;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.lol.face.FaceConversionUtil;
import com.quanoria.lol.network.FindReq;
import com.quanoria.lol.network.NewsReq;
import com.quanoria.lol.until.AsynImageLoader;
import com.quanoria.lol.until.Config;
import com.quanoria.lol.until.Until;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class UserInfoFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	/**
	 * Its only content is ll. Posts are inflated straight into that container row by row, with no
	 * adapter and no view recycling.
	 */
	PullToRefreshScrollView mListView;
	
	UserInfo mInfo;
	View rootView;
	ImageView img_user,img_sex,img_left;
	TextView tv_info,tv_name,tv_right,tv_empty;
	LinearLayout ll;
	
	List<Object> mList2 = new ArrayList<Object>();
	/**
	 * Page requested by the next load. 1 means ll is cleared and rebuilt; higher pages append rows
	 * below the ones already there.
	 */
	int page = 1;
	
	public static UserInfoFragment newInstance() {
		UserInfoFragment newFragment = new UserInfoFragment();
		return newFragment;
	}
	/**
	 * Fills the header from mInfo, which onCreateView creates, so this must not run before the
	 * view exists. A blank signature shows a fixed placeholder text. Sex "1" picks the male icon
	 * and any other value, null included, picks the female one. The avatar bitmap arrives later
	 * through the Handler.
	 */
	public void doview(){
		if(Until.StrIsNull(mInfo.getSign())){
			tv_info.setText("有个性,无签名~");
		}else{
			tv_info.setText(mInfo.getSign());
		}
		tv_name.setText(mInfo.getNickname());
		if("1".equals(mInfo.getSex())){
			img_sex.setImageResource(R.drawable.ic_info_man);
		}else{
			img_sex.setImageResource(R.drawable.ic_info_girl);
		}
		AsynImageLoader.loadBitmap(getActivity(), mInfo.getAvatar(), 
				new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				img_user.setImageBitmap((Bitmap)msg.obj);
			}
		});
	}
	/**
	 * Runs after every return to this screen, so profile edits made in ModifyActivity show without
	 * recreating the fragment. Config.isref is a one-shot flag: it is cleared before the refresh
	 * so the reload happens once.
	 */
	@Override
	public void onResume() {
		super.onResume();
		doview();
		if(Config.isref==1){
			Config.isref=0;
			mListView.setRefreshing();
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Profile data is read from the activity's context here. Each row in dolistview takes its
		// name and avatar from this object, not from the post.
		mInfo = new UserInfo(getActivity());
		View view = inflater.inflate(R.layout.fragment_userinfo, null);
		tv_info = (TextView)view.findViewById(R.id.tv_info);
		tv_name = (TextView)view.findViewById(R.id.tv_name);
		img_user = (ImageView)view.findViewById(R.id.img_user);
		img_sex = (ImageView)view.findViewById(R.id.img_sex);
		img_left = (ImageView)view.findViewById(R.id.img_back);
		tv_right = (TextView)view.findViewById(R.id.tv_modify);
		img_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				getActivity().finish();
			}
		});
		tv_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getActivity(), ModifyActivity.class));
			}
		});
		view.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivityForResult(new Intent(getActivity(), SendPostActivity.class), 10);
			}
		});
		mListView = (PullToRefreshScrollView) view.findViewById(R.id.listview);
		tv_empty = (TextView)view.findViewById(R.id.tv_empty);
		return view;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 10 matches the SendPostActivity launch below. Only RESULT_OK reloads, so a
		// cancelled post leaves the list as it was.
		if (requestCode == 10) {
            if (resultCode == getActivity().RESULT_OK) {
            	mListView.setRefreshing();
            }
        }
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The listener has to be set before setRefreshing, because setRefreshing is what fires
		// onRefresh for the first load.
		mListView.setOnRefreshListener(this);
		mListView.setRefreshing();
		
		// The row container is added after the first refresh has been requested. Rows reach it
		// only when mhandler receives the reply.
		ll = (LinearLayout)LinearLayout.inflate(getActivity(), R.layout.view_ll, null);
		mListView.addView(ll);
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		String label = DateUtils.formatDateTime(getActivity(), System
				.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
				| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		// 更新时间
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// A pull from the top restarts at page 1, and any other mode, that is a pull from the end,
		// moves to the next page. For example, two pulls from the end after the first load request
		// pages 2 and then 3.
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			page = 1;
		} else {
			page++;
		}
		FindReq.GetInfoUser(getActivity(), page, false, mhandler);
	}
	
	
	/**
	 * Only what 2 is handled; other message codes are ignored. The spinner stops before parsing,
	 * so it ends even when the reply is null or cannot be parsed.
	 */
	Handler mhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 2:
				// The reply can arrive after the fragment has left its activity. Stopping here
				// avoids touching views and a null context.
				if (getActivity() == null) {
					break;
				}
				mListView.onRefreshComplete();
				if (msg.obj != null) {
					// ll is cleared only when page 1's data actually arrives, so a failed reload
					// keeps the old rows on screen.
					if(page == 1){
						ll.removeAllViews();
					}
					MainInfo vInfo = NewsReq.getInfo(getActivity(),
							(String) msg.obj, DongTaiItem.class);
					if(vInfo!=null){
						// Isfinal "0" turns on pulling from the end for the next page. Any other
						// value allows only a pull from the top. A null isfinal would throw here.
						if(vInfo.getIsfinal().equals("0")){
							mListView.setMode(PullToRefreshBase.Mode.BOTH);
						}else{
							mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
						
						if (vInfo.getMlist() != null) {
							// The empty notice shows only for an empty first page or a missing
							// list. An empty later page hides it and leaves earlier rows in place.
							if(vInfo.getMlist().size() == 0 && page == 1)
								tv_empty.setVisibility(View.VISIBLE);
							else
								tv_empty.setVisibility(View.GONE);
							dolistview(vInfo);
						}else{
							tv_empty.setVisibility(View.VISIBLE);
						}
					}
					
				}
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	/**
	 * Sizes a picture grid as 3 columns, with each row 80 dp high and the grid 245 dp wide. For
	 * example, size 4 gives 4 % 3 = 1, so 2 rows, which at density 2 is 320 px high by 490 px
	 * wide. Size 3 gives 1 row.
	 */
	public void initGridview(GridView mGridView,int size) {
		if (getActivity() == null) {
			return;
		}
		int high;
		if(size%3==1||size%3==2){
			high = size/3+1;
		}else{
			high=size/3;
		}
		DisplayMetrics dm = new DisplayMetrics();
		((BaseActivity) getActivity()).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		float density = dm.density;
		int all =  (int) (high*80*density);
		int itemWidth = (int) (245*density);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				itemWidth, all);
		
		mGridView.setLayoutParams(params);
		
		mGridView.setHorizontalSpacing(1);
	}
	/**
	 * Appends one row per item in vInfo's list to ll, in list order. Each row gets its own holder,
	 * which the click and image callbacks capture.
	 */
	private void dolistview(MainInfo vInfo){
		for(int i=0;i<vInfo.getMlist().size();i++){
			View convertView = LinearLayout.inflate(getActivity(), R.layout.item_dongtai, null);
			final ViewHolder holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_time);
			holder.tv_info = (TextView) convertView
					.findViewById(R.id.tv_info);
			holder.tv_zan = (TextView) convertView
					.findViewById(R.id.tv_zan);
			holder.tv_reply = (TextView) convertView
					.findViewById(R.id.tv_reply);
			holder.img = (CircleImageView) convertView
					.findViewById(R.id.img);
			holder.img1 = (ImageView) convertView
					.findViewById(R.id.img1);
			holder.gridView = (GridView) convertView
					.findViewById(R.id.gridview);
			
			holder.img1.setAdjustViewBounds(true);
			final DongTaiItem vItem = (DongTaiItem) vInfo.getMlist().get(i);
			// Tapping a row opens the detail screen for that post's id.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent i = new Intent(getActivity(),DongtaiDetailActivity.class);
					i.putExtra("id", vItem.getId());
					startActivity(i);
				}
			});
			// Blank content hides the text. Otherwise FaceConversionUtil renders the content, with
			// its expressions, into tv_info.
			if (Until.StrIsNull(vItem.getContent())) {
				holder.tv_info.setVisibility(View.GONE);
			} else {
				holder.tv_info.setVisibility(View.VISIBLE);
				FaceConversionUtil.getInstace().dealExpression(
						getActivity(), vItem.getContent(),
						holder.tv_info);
			}
			holder.tv_zan.setText(vItem.getLikecount());
			holder.tv_reply.setText(vItem.getCommcount());
			holder.tv_name.setText(mInfo.getNickname());
			holder.tv_time.setText(vItem.getAddtime());
			AsynImageLoader.loadBitmap(
					getActivity(), mInfo.getAvatar(),
					new Handler() {

						@Override
						public void handleMessage(
								android.os.Message msg) {
							super.handleMessage(msg);
							holder.img.setImageBitmap((Bitmap) msg.obj);
						}
					});
			// Picture layout depends on the image count. None hides both views, exactly one uses
			// the single image view, and two or more use the grid.
			if (vItem.getImages() == null // 没有图片
					|| vItem.getImages().length() == 0) {
				holder.img1.setVisibility(View.GONE);
				holder.gridView.setVisibility(View.GONE);
			} else if (vItem.getImages().length() == 1) {// 一张图片
				holder.img1.setVisibility(View.VISIBLE);
				holder.gridView.setVisibility(View.GONE);
				try {
					// The tag is the image URL plus the row index. The load below writes straight
					// to holder.img1 rather than looking it up by this tag.
					holder.img1.setTag(vItem.getImages().getString(0)
							+ i);
					holder.img1.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							Intent i = new Intent(getActivity(), ViewPagerImgActivity.class);
							i.putExtra("img", vItem.getImages().toString());
							i.putExtra("thumb", vItem.getThumb().toString());
							// The image and thumb lists are passed as their string forms, with 0
							// under "size".
							i.putExtra("size", 0);
							startActivity(i);
						}
					});
					AsynImageLoader.loadBitmap(
							getActivity(), vItem.getImages()
									.getString(0),
							new Handler() {

								@Override
								public void handleMessage(
										android.os.Message msg) {
									super.handleMessage(msg);
									holder.img1.setImageBitmap((Bitmap) msg.obj);
								}
							});
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {// 几张图片
				holder.img1.setVisibility(View.GONE);
				holder.gridView.setVisibility(View.VISIBLE);
				// The grid gets both thumb and image lists, and initGridview then sizes it from
				// the image count.
				GridAdapter vAdapter = new GridAdapter(
						getActivity(), vItem.getThumb(),
						vItem.getImages());
				holder.gridView.setAdapter(vAdapter);
				initGridview(holder.gridView, vItem.getImages().length());
			}
			ll.addView(convertView);
		}
	}
	/**
	 * Holds one row's views for the duration of dolistview. It is not stored on the view, since
	 * rows are never reused.
	 */
	public final class ViewHolder {
		public TextView tv_name; // 昵称
		public TextView tv_time; // 时间
		public TextView tv_info; // 内容
		public TextView tv_zan; // 赞
		public TextView tv_reply; // 回复
		public ImageView img; // 头像
		public ImageView img1; // 相关图片
		/**
		 * Picture grid, used only for posts with two or more images.
		 */
		public GridView gridView;
	}
}
