/*
 * Displays a user's profile page: basic details, shop, prices, games, tags, dynamics, album and
 * background. onCreateView finds every view and builds userInfo. onActivityCreated fills the basic
 * details through doview and hands zoneHandler to UserRequest.GetInfoList. When zoneHandler gets a
 * message with what 1, it loads the static zone through UserRequest.getZone and calls doview1 to
 * fill the zone-based sections. Images arrive through BitmapLoader as Handler messages with the
 * Bitmap in obj. Row images are matched back to their ImageView by a tag made of the URL plus the
 * row index. onResume re-runs the basic details, the price rows and the album, reading whatever
 * zone currently holds.
 */
package com.quanoria.max99.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.http.api.BaseRequest;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.ui.activity.DtDetailActivity;
import com.quanoria.max99.ui.activity.DtListActivity;
import com.quanoria.max99.ui.activity.ModifyShopActivity;
import com.quanoria.max99.ui.activity.OrderCommentListActivity;
import com.quanoria.max99.ui.activity.TagListActivity;
import com.quanoria.max99.ui.adapter.ImageGridAdapter;
import com.quanoria.max99.ui.model.DtItem;
import com.quanoria.max99.ui.model.TagItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.model.UserZone;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的主播userinfo
 */

@SuppressLint("ValidFragment")
public class NewUserInfoFragment extends Fragment {

	TextView modifyText, cityText, hotText, onlinePriceText, offlinePriceText,
			identityText, signText, uidText, timeText, nameText, tagCountText,
			dtCountText, emptyDtText, tag1Text, tag2Text, tag3Text, tag4Text,
			scoreText,orderNumText,price1Text;

	LinearLayout gameLayout, shopLayout, dtLayout, tagLayout1, tagLayout2,
	layout1,layout2,layout3,layout4;
	RelativeLayout tagRow,dtRow,dtMoreRow;

	UserInfo userInfo;
	RatingBar ratingBar;
	
	View rootView;
	ImageView  bgImage, sexImage;
	// 图片墙
	GridView albumGrid;

	/**
	 * Being static, zone is shared by every instance and keeps its last value between them.
	 * onResume and doview1 read it, and zoneHandler replaces it.
	 */
	public static UserZone zone = new UserZone();

	List<TagItem> tagItems = new ArrayList<TagItem>();

	List<DtItem> dtItems = new ArrayList<DtItem>();

	/**
	 * Set only when the zone message arrives, so before that the modify screen receives an empty
	 * "str" extra.
	 */
	String uid = "";

	/**
	 * The no-argument Handler is bound to the looper of the thread that creates the fragment, so
	 * handleMessage runs on that thread.
	 */
	Handler zoneHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Messages that arrive after the fragment is detached, when getActivity() is null,
				// are ignored.
				if (msg.obj != null && getActivity() != null) {

					try {
						uid = (String) msg.obj;
						zone = UserRequest.getZone(getActivity(),
								(String) msg.obj);
						doview1();
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 加载主播的相册大图
	 */
	private void loadAlbumAndBackground() {
		// 图片墙
		if (zone.getAlbumimgs() != null) {
			// When the album list is null the grid keeps whatever adapter it already had.
			ImageGridAdapter adapter = new ImageGridAdapter(getActivity(),
					zone.getAlbumimgs());
			albumGrid.setAdapter(adapter);
		}

		// 背景图片
		BitmapLoader.loadBitmap(getActivity(),
				zone.getBackground(), new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						bgImage.setImageBitmap((Bitmap) msg.obj);
					}
				});
	}

	/**
	 * 标签和动态绑定
	 * 
	 * @throws JSONException
	 */
	private void bindTagsAndDynamics() throws JSONException {
		// Returns early when detached; the views below are then left untouched.
		if (getActivity() == null) {
			return;
		}
		// 标签
		JSONArray tagArray = zone.getTagList();

		// 动态
		JSONArray dtArray = zone.getDynamicList();

		// tagItems, dtItems and dtLayout are emptied first, so each call binds only the current zone.
		tagItems.clear();
		dtItems.clear();
		dtLayout.removeAllViews();
		if (tagArray != null) {
			for (int i = 0; i < tagArray.length(); i++) {
				tagItems.add((TagItem) BaseRequest.Reflect(tagArray
						.getJSONObject(i), TagItem.class));
			}
		}

		if (dtArray != null) {
			for (int i = 0; i < dtArray.length(); i++) {
				dtItems.add((DtItem) BaseRequest.Reflect(dtArray
						.getJSONObject(i), DtItem.class));
			}
		}

		// tagLayout1 holds the first two tag cells and tagLayout2 the last two. With 1 tag,
		// layout2 is hidden; with 3 tags, layout4 is hidden. Any count above 4 matches no case and
		// leaves the tag rows as they were.
		switch (tagItems.size()) {
		case 0:
			tagLayout1.setVisibility(View.GONE);
			tagLayout2.setVisibility(View.GONE);
			break;
		case 1:
			tagLayout1.setVisibility(View.VISIBLE);
			layout2.setVisibility(View.GONE);
			tag1Text.setText(tagItems.get(0).getName());
			tagLayout2.setVisibility(View.GONE);
			break;
		case 2:
			tagLayout1.setVisibility(View.VISIBLE);
			tag1Text.setText(tagItems.get(0).getName());
			tag2Text.setText(tagItems.get(1).getName());
			tagLayout2.setVisibility(View.GONE);
			break;
		case 3:
			tagLayout1.setVisibility(View.VISIBLE);
			tag1Text.setText(tagItems.get(0).getName());
			tag2Text.setText(tagItems.get(1).getName());
			tag3Text.setText(tagItems.get(2).getName());
			layout4.setVisibility(View.GONE);
			tagLayout2.setVisibility(View.VISIBLE);
			break;
		case 4:
			tagLayout1.setVisibility(View.VISIBLE);
			tag1Text.setText(tagItems.get(0).getName());
			tag2Text.setText(tagItems.get(1).getName());
			tag3Text.setText(tagItems.get(2).getName());
			tag4Text.setText(tagItems.get(3).getName());
			tagLayout2.setVisibility(View.VISIBLE);
			break;
		}

		// One item_user_dy row is inflated per dynamic, and emptyDtText shows only when the list
		// is empty.
		if (dtItems.size() == 0) {
			emptyDtText.setVisibility(View.VISIBLE);
		} else {
			emptyDtText.setVisibility(View.GONE);
			for (int i = 0; i < dtItems.size(); i++) {
				final DtItem dtItem = dtItems.get(i);
				View v = LinearLayout.inflate(
						getActivity(), R.layout.item_user_dy, null);
				TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
				TextView tv_time = (TextView) v.findViewById(R.id.tv_time);
				ImageView img = (ImageView) v.findViewById(R.id.img);
				tv_title.setText(dtItem.getContent());
				tv_time.setText(dtItem.getCreatetime());
				// The first thumbnail is used if there is one, otherwise the avatar. The tag is
				// that URL plus the index, e.g. "a.jpg" at row 2 gives "a.jpg2". dtImageHandler
				// compares the message's "name" value with it.
				if (dtItem.getContentimgsthumb().length() > 0) {
					try {
						img.setTag(dtItem.getContentimgsthumb().getString(0)+i);
						BitmapLoader.loadBitmap(
								getActivity(),
								dtItem.getContentimgsthumb().getString(0), true,
								i, dtImageHandler);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					img.setTag(dtItem.getAvatar()+i);
					BitmapLoader.loadBitmap(getActivity(),
							dtItem.getAvatar(), true, i, dtImageHandler);
				}
				
				v.setOnClickListener(new  OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(getActivity(), DtDetailActivity.class);
						// The clicked item is handed to DtDetailActivity through the static
						// AppConfig.dynamicItem, set before the activity starts.
						AppConfig.dynamicItem = dtItem;
						startActivity(intent);
					}
				});
				dtLayout.addView(v);
			}
		}

	}

	public static NewUserInfoFragment newInstance() {
		NewUserInfoFragment fragment = new NewUserInfoFragment();
		return fragment;
	}

	/**
	 * 店铺相关
	 */
	public void doshopview() {
		// Float.valueOf needs anchor_score to be a numeric string; otherwise it throws and the
		// rest of this method does not run.
		scoreText.setText(zone.getAnchor_score());
		ratingBar.setRating(Float.valueOf(zone.getAnchor_score()));
		hotText.setText(zone.getHot());
		
		// A price of "0" picks the layout. Online "0" shows only the offline price in the single
		// row rl_price1. Offline "0" shows only the online price there. Otherwise both rows in
		// rl_price are shown.
		if("0".equals(zone.getPrice())){
			rootView.findViewById(R.id.rl_price).setVisibility(View.GONE);
			rootView.findViewById(R.id.rl_price1).setVisibility(View.VISIBLE);
			price1Text.setText("线下   "
					+ CommonUtils.toDouble(zone.getOfflineprice())+"元/小时");
		}else if("0".equals(zone.getOfflineprice())){
			rootView.findViewById(R.id.rl_price).setVisibility(View.GONE);
			rootView.findViewById(R.id.rl_price1).setVisibility(View.VISIBLE);
			price1Text.setText("线上   "
					+ CommonUtils.toDouble(zone.getPrice())+"元/小时");
		}else{
			rootView.findViewById(R.id.rl_price1).setVisibility(View.GONE);
			rootView.findViewById(R.id.rl_price).setVisibility(View.VISIBLE);
			onlinePriceText.setText("线上   "
					+ CommonUtils.toDouble(zone.getPrice())+"元/小时");
			offlinePriceText.setText("线下   "
					+ CommonUtils.toDouble(zone.getOfflineprice())+"元/小时");
		}
		
		cityText.setText(zone.getCityname());
		orderNumText.setText("接单 "+zone.getOrdernum()+" 次");
		// 游戏服务
		for (int i = 0; i < zone.getGame().length(); i++) {
			View v = LinearLayout.inflate(getActivity(),
					R.layout.view_play_game_user, null);
			try {
				JSONObject data = zone.getGame().getJSONObject(i);
				
				ImageView imgView = (ImageView) v.findViewById(R.id.img);
				TextView tv = (TextView) v.findViewById(R.id.tv);
				// This tag, logo URL plus index, is how gameImageHandler finds this ImageView
				// again.
				imgView.setTag(data.getString("gamelogo")+i);
				BitmapLoader.loadBitmap(getActivity(),
						data.getString("gamelogo"), true, i, gameImageHandler);
				tv.setText(data.getString("gamename") + " "
						+ data.getString("gamedesc"));
			} catch (JSONException e) {
				// If a key is missing, the row is still added below with whatever was set before
				// the failure.
				e.printStackTrace();
			}
			
			gameLayout.addView(v);
		}
	}

	/**
	 * 页面上的view
	 */
	public void doview() {

		// The placeholder signature and "暂无认证" are used when CommonUtils.StrIsNull reports the
		// field empty.
		if (CommonUtils.StrIsNull(userInfo.getSign())) {
			signText.setText("有个性,无签名~");
		} else {
			signText.setText(userInfo.getSign());
		}

		nameText.setText(userInfo.getNickname());

		if (CommonUtils.StrIsNull(userInfo.getIdentityDesc())) {
			identityText.setText("暂无认证");
		} else {
			identityText.setText(userInfo.getIdentityDesc());
		}

		if (CommonUtils.StrIsNull(userInfo.getUidnick())) {
			// The uidnick value is shown when present; otherwise the plain uidd.
			uidText.setText(userInfo.getUidd());
		} else {
			uidText.setText(userInfo.getUidnick());
		}

		timeText.setText(userInfo.getCreate_time());

		dtCountText.setText(userInfo.getDynamic_count());

		tagCountText.setText(userInfo.getTags_count());

		// Integer.valueOf needs dynamic_count to be numeric. A count of "3" shows the "more" row,
		// while "2" or less hides it.
		if (Integer.valueOf(userInfo.getDynamic_count()) > 2) {
			dtMoreRow.setVisibility(View.VISIBLE);
			dtMoreRow.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The shared AppConfig dynamic filters are cleared before DtListActivity
					// opens.
					AppConfig.dtId = "";
					AppConfig.dtName = "";
					AppConfig.selfId = "";
					startActivity(new Intent(getActivity(),
							DtListActivity.class));
				}
			});
		} else {
			dtMoreRow.setVisibility(View.GONE);
		}

		BitmapLoader.loadBitmap(getActivity(),
				userInfo.getRankimg(), new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						sexImage.setImageBitmap((Bitmap) msg.obj);
					}
				});
	}

	/**
	 * Order: album and background first, then the shop section only when a city name is set, then
	 * tags and dynamics. A JSONException from the last step goes to the caller.
	 */
	public void doview1() throws JSONException {
		// 1 加载图片墙和背景
		loadAlbumAndBackground();

		// 2 加载店铺
		if (!CommonUtils.StrIsNull(zone.getCityname())) {
			shopLayout.setVisibility(View.VISIBLE);
			doshopview();
		} else {
			shopLayout.setVisibility(View.GONE);
		}

		// 绑定标签和动态
		bindTagsAndDynamics();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The basic details come from userInfo and are shown at once; the zone sections wait for
		// zoneHandler.
		doview();
		UserRequest.GetInfoList(getActivity(), userInfo.getUidd(), true,
				zoneHandler);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// userInfo is built here, so doview and the click listeners can use it from
		// onActivityCreated onward.
		userInfo = new UserInfo(getActivity());

		rootView = inflater.inflate(R.layout.activity_userinfo1, null);

		modifyText = (TextView) rootView.findViewById(R.id.tv_modify);

		cityText = (TextView) rootView.findViewById(R.id.tv_city);

		hotText = (TextView) rootView.findViewById(R.id.tv_hot);

		onlinePriceText = (TextView) rootView.findViewById(R.id.tv_online);

		offlinePriceText = (TextView) rootView.findViewById(R.id.tv_offline);

		identityText = (TextView) rootView.findViewById(R.id.tv_rz);

		signText = (TextView) rootView.findViewById(R.id.tv_sign);

		uidText = (TextView) rootView.findViewById(R.id.tv_uid);

		timeText = (TextView) rootView.findViewById(R.id.tv_time);

		nameText = (TextView) rootView.findViewById(R.id.tv_name);

		tagCountText = (TextView) rootView.findViewById(R.id.tv_tagcount);

		dtCountText = (TextView) rootView.findViewById(R.id.tv_dtcount);

		emptyDtText = (TextView) rootView.findViewById(R.id.tv_empty);

		tag1Text = (TextView) rootView.findViewById(R.id.tv_tag1);

		tag2Text = (TextView) rootView.findViewById(R.id.tv_tag2);

		tag3Text = (TextView) rootView.findViewById(R.id.tv_tag3);

		tag4Text = (TextView) rootView.findViewById(R.id.tv_tag4);
		
		// layout1 to layout4 are the four tag cells that bindTagsAndDynamics hides by tag count.
		layout1 = (LinearLayout) rootView.findViewById(R.id.ll1);
		layout2 = (LinearLayout) rootView.findViewById(R.id.ll2);
		layout3 = (LinearLayout) rootView.findViewById(R.id.ll3);
		layout4 = (LinearLayout) rootView.findViewById(R.id.ll4);

		dtLayout = (LinearLayout) rootView.findViewById(R.id.ll_dt);

		tagLayout1 = (LinearLayout) rootView.findViewById(R.id.ll_tag1);

		tagLayout2 = (LinearLayout) rootView.findViewById(R.id.ll_tag2);
		
		tagRow = (RelativeLayout) rootView.findViewById(R.id.rl_1);
		dtRow = (RelativeLayout) rootView.findViewById(R.id.rl_2);
		dtMoreRow = (RelativeLayout) rootView.findViewById(R.id.rl_3);
		
		
		// The nickname and uid reach TagListActivity through static AppConfig fields rather than
		// Intent extras.
		tagRow.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(),TagListActivity.class);
				AppConfig.nickName = userInfo.getNickname();
				AppConfig.uid = userInfo.getUidd();
				startActivity(intent);
			}
		});

		rootView.findViewById(R.id.rl_rb).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The order-comment list gets the user id as the "id" extra.
				startActivity(new Intent(getActivity(), OrderCommentListActivity.class).putExtra("id", userInfo.getUidd()));
			}
		});

		bgImage = (ImageView) rootView.findViewById(R.id.img_bg);

		sexImage = (ImageView) rootView.findViewById(R.id.img_sex);

		modifyText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						ModifyShopActivity.class);
				intent.putExtra("str", uid);
				startActivity(intent);
			}
		});

		gameLayout = (LinearLayout) rootView.findViewById(R.id.ll_game);

		shopLayout = (LinearLayout) rootView.findViewById(R.id.ll_shop);

		albumGrid = (GridView) rootView.findViewById(R.id.gridview);
		
		
		scoreText = (TextView)rootView.findViewById(R.id.tv_score);
	
		ratingBar = (RatingBar) rootView.findViewById(R.id.rb);
		
		orderNumText = (TextView) rootView.findViewById(R.id.tv_num);
		
		price1Text = (TextView) rootView.findViewById(R.id.tv_price1);
		
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume follows onActivityCreated, so it can run before the zone message arrives and
		// then shows the static zone's current values. The price block repeats the choice made in
		// doshopview.
		doview();
		
		if("0".equals(zone.getPrice())){
			rootView.findViewById(R.id.rl_price).setVisibility(View.GONE);
			rootView.findViewById(R.id.rl_price1).setVisibility(View.VISIBLE);
			price1Text.setText("线下   "
					+ CommonUtils.toDouble(zone.getOfflineprice())+"元/小时");
		}else if("0".equals(zone.getOfflineprice())){
			rootView.findViewById(R.id.rl_price).setVisibility(View.GONE);
			rootView.findViewById(R.id.rl_price1).setVisibility(View.VISIBLE);
			price1Text.setText("线上   "
					+ CommonUtils.toDouble(zone.getPrice())+"元/小时");
		}else{
			rootView.findViewById(R.id.rl_price1).setVisibility(View.GONE);
			rootView.findViewById(R.id.rl_price).setVisibility(View.VISIBLE);
			onlinePriceText.setText("线上   "
					+ CommonUtils.toDouble(zone.getPrice())+"元/小时");
			offlinePriceText.setText("线下   "
					+ CommonUtils.toDouble(zone.getOfflineprice())+"元/小时");
		}
		
		// The album adapter and background are rebuilt on every resume.
		loadAlbumAndBackground();
	}

	/**
	 * 游戏图片Handler
	 */
	Handler gameImageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// findViewWithTag searches only under gameLayout. A message whose "name" matches no
			// view is dropped.
			ImageView imgView=(ImageView) gameLayout.findViewWithTag(msg.getData().get("name"));
			if (imgView != null) {

				imgView.setImageBitmap((Bitmap) msg.obj);
			}
		}
	};

	/**
	 * 动态图片Handler
	 */
	Handler dtImageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			// Rows cleared by bindTagsAndDynamics are gone, so late messages for them find no view
			// and are ignored.
			ImageView img = (ImageView) dtLayout.findViewWithTag(msg.getData().get("name"));

			if (img != null) {
				img.setImageBitmap((Bitmap) msg.obj);
			}

		}
	};

}
