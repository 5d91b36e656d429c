/*
 * Shows another user's profile page and the actions on it: follow or unfollow, chat, and placing
 * an order. After the views are bound in onCreateView, onActivityCreated sends two user requests,
 * and their replies come back to mainHandler as messages. A message with what 2 fills userItem and
 * runs doview. A message with what 1 fills userZone and runs doview1, which also builds the shop,
 * tag and dynamic sections. The click listeners read those two fields, and the follow and order
 * requests answer through the same handler with what 7, 8 and 4. Images are loaded through
 * BitmapLoader, and each reply is matched back to its ImageView by a view tag.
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
import android.widget.Toast;

import com.easemob.easeui.domain.EaseUser;
import com.quanoria.max99.QuanoriaApplication;
import com.quanoria.max99.R;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.http.api.BaseRequest;
import com.quanoria.max99.http.api.DynamicApi;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.http.api.OrderRequests;
import com.quanoria.max99.thirdparty.chat.ChatHelper;
import com.quanoria.max99.ui.activity.AboutActivity;
import com.quanoria.max99.ui.activity.ChatActivity;
import com.quanoria.max99.ui.activity.DtDetailActivity;
import com.quanoria.max99.ui.activity.DtListActivity;
import com.quanoria.max99.ui.activity.ModifyActivity;
import com.quanoria.max99.ui.activity.OrderActivity;
import com.quanoria.max99.ui.activity.OrderCommentListActivity;
import com.quanoria.max99.ui.activity.OrderPhoneActivity;
import com.quanoria.max99.ui.activity.TagListActivity;
import com.quanoria.max99.ui.adapter.ImageGridAdapter;
import com.quanoria.max99.ui.model.DtItem;
import com.quanoria.max99.ui.model.TagItem;
import com.quanoria.max99.ui.model.UserItem;
import com.quanoria.max99.ui.model.UserZone;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * userId is kept in a field set by the constructor and in the arguments bundle, so a fragment the
 * system re-creates reads it again.
 */
@SuppressLint("ValidFragment")
public class OtherInfo1Fragment extends Fragment {

	/**
	 * Inflated once in onCreateView; the render methods look up the price rows and ll_bottom3
	 * through it, so it must be set before any handler message arrives.
	 */
	View rootView;

	ImageView  backgroundImage, sexImage, backButton, followImage;
	TextView uidView, nicknameView, timeView, identityView, signView, modifyView, orderNumView,
			hotView, cityView, onlinePriceView, offlinePriceView, scoreView, priceTextView;

	TextView tagCountView, dtCountView, emptyView, tag1View,
			tag2View, tag3View, tag4View;

	LinearLayout section1Layout, section2Layout, section3Layout, section4Layout,dtContainer;

	LinearLayout tagLayout1, tagLayout2;

	/**
	 * Rebuilt from the zone's tag array in populateLists, whose switch only shows the first four.
	 */
	List<TagItem> tagItems = new ArrayList<TagItem>();
	List<DtItem> dtItems = new ArrayList<DtItem>();

	LinearLayout shopLayout;
	GridView albumGrid;
	LinearLayout gameContainer;
	RatingBar ratingBar;
	RelativeLayout tagClickLayout, dynamicRowLayout, miscLayout;


	/**
	 * Set by the what-1 message; doview1, doshopview and the order branch all read it, so they
	 * assume a zone has already arrived.
	 */
	UserZone userZone;
	/**
	 * Set by the what-2 message and by nothing else; most click listeners and the follow replies
	 * read it without waiting for it.
	 */
	UserItem userItem;
	/**
	 * The raw zone JSON, kept only so the modify screen can be opened with the same text the zone
	 * was parsed from.
	 */
	String zoneJson = "";
	String userId = "";

	public OtherInfo1Fragment() {
	}

	/**
	 * Writes the id both to the field, for immediate use, and to the arguments bundle, which
	 * onCreateView reads back.
	 */
	public OtherInfo1Fragment(String Id) {
		this.userId = Id;
		Bundle args = new Bundle();
		args.putString("userId", Id);
		setArguments(args);
	}

	/**
	 * Created on the thread that constructs the fragment, so its replies run on that thread's
	 * looper; each case expects msg.obj to be the server's JSON text, except case 4, which passes
	 * the whole message on.
	 */
	Handler mainHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:

				// A zone that comes once the fragment is detached (the device turned, the screen
				// left) is dropped: its shop rows are inflated with the activity.
				if (msg.obj != null && getActivity() != null)
					try {
						zoneJson = (String) msg.obj;
						userZone = UserRequest
								.getZone(getActivity(), (String) msg.obj);
						doview1();
					} catch (JSONException e) {

						e.printStackTrace();
					}
				break;
			case 7:

				if (msg.obj != null)
					try {
						JSONObject json = new JSONObject((String) msg.obj);
						// A status above zero counts as success; any other value shows the
						// server's error text and leaves the follow state alone.
						if (json.getInt("status") > 0) {
							Toast.makeText(QuanoriaApplication.getInstance(), "关注成功", Toast.LENGTH_LONG)
									.show();
							// The server's res value becomes the new follow state: "2" shows the
							// followed icon and any other value shows the friend icon.
							userItem.setIsAtt(json.getString("res"));
							if ("2".equals(userItem.getIsAtt())) {
								followImage
										.setImageResource(R.drawable.ic_followed);
							} else
								followImage.setImageResource(R.drawable.ic_friend);
							// Counts are held as strings, so the number is parsed, changed by one
							// and stored back: "12" becomes "13". A value that is not an integer
							// throws NumberFormatException, which the JSONException catch does not
							// handle.
							int b = Integer.valueOf(userItem.getFans_count());
							b++;
							userItem.setFans_count("" + b);

						} else {
							Toast.makeText(QuanoriaApplication.getInstance(),
									json.getString("error"), Toast.LENGTH_LONG)
									.show();
						}
					} catch (JSONException e) {

						e.printStackTrace();
					}
				break;
			case 8:

				if (msg.obj != null)
					try {
						JSONObject json = new JSONObject((String) msg.obj);
						if (json.getInt("status") > 0) {
							Toast.makeText(QuanoriaApplication.getInstance(), "取消关注成功",
									Toast.LENGTH_LONG).show();
							// Resetting the state to "1" makes the next tap on the follow button
							// call addFans again.
							userItem.setIsAtt("1");
							followImage.setImageResource(R.drawable.ic_follow);
							int b = Integer.valueOf(userItem.getFans_count());
							b--;
							userItem.setFans_count("" + b);

						} else {
							Toast.makeText(QuanoriaApplication.getInstance(),
									json.getString("error"), Toast.LENGTH_LONG)
									.show();
						}
					} catch (JSONException e) {

						e.printStackTrace();
					}
				break;
			case 4:
				// An empty or null status sends the user to the phone order screen, and any other
				// status to the normal order screen; both get the same four extras, taken from
				// userItem and userZone.
				String status = OrderRequests.getRes(getActivity(), msg);
				if (CommonUtils.StrIsNull(status)) {
					Intent intent = new Intent(getActivity(),
							OrderPhoneActivity.class);

					Bundle bundle = new Bundle();
					bundle.putString("uid", userItem.getId());
					bundle.putString("offline", userZone.getOfflineprice());
					bundle.putString("online", userZone.getPrice());
					bundle.putString("game", userZone.getGame().toString());

					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity(),
							OrderActivity.class);

					Bundle bundle = new Bundle();
					bundle.putString("uid", userItem.getId());
					bundle.putString("offline", userZone.getOfflineprice());
					bundle.putString("online", userZone.getPrice());
					bundle.putString("game", userZone.getGame().toString());

					intent.putExtras(bundle);
					startActivity(intent);
				}
				break;
			case 2:
				if (msg.obj != null)
					try {
						JSONObject json = new JSONObject((String) msg.obj);
						if (json.getInt("status") > 0) {
							// Reflect maps the fields of the res object onto a new UserItem, which
							// replaces the previous one before the header is redrawn.
							UserItem item = (UserItem) BaseRequest.Reflect(
									json.getJSONObject("res"), UserItem.class);
							userItem = item;
							doview();

						}
					} catch (JSONException e) {

						e.printStackTrace();
					}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * Goes through the one-argument constructor, so the id also lands in the arguments bundle.
	 */
	public static OtherInfo1Fragment newInstance(String userId) {

		OtherInfo1Fragment fragment = new OtherInfo1Fragment(userId);

		return fragment;
	}

	/**
	 * Called only from doview1, and only when the zone has a city name; it fills the rating,
	 * price, city, order count and game rows.
	 */
	public void doshopview() {
		scoreView.setText(userZone.getAnchor_score());
		// The score string is parsed as a float for the rating bar; text that is not a number
		// throws NumberFormatException here.
		ratingBar.setRating(Float.valueOf(userZone.getAnchor_score()));
		hotView.setText(userZone.getHot());
		// A price of "0" means that mode is not offered, and only one price row is shown. For
		// example, online "0" with offline "80" hides rl_price and shows only the offline line in
		// rl_price1. When both prices are non-zero, the two-line row is shown instead.
		if ("0".equals(userZone.getPrice())) {
			rootView.findViewById(R.id.rl_price).setVisibility(View.GONE);
			rootView.findViewById(R.id.rl_price1).setVisibility(View.VISIBLE);
			priceTextView.setText("线下   "
					+ CommonUtils.toDouble(userZone.getOfflineprice()) + "元/小时");
		} else if ("0".equals(userZone.getOfflineprice())) {
			rootView.findViewById(R.id.rl_price).setVisibility(View.GONE);
			rootView.findViewById(R.id.rl_price1).setVisibility(View.VISIBLE);
			priceTextView.setText("线上   "
					+ CommonUtils.toDouble(userZone.getPrice()) + "元/小时");
		} else {
			rootView.findViewById(R.id.rl_price1).setVisibility(View.GONE);
			rootView.findViewById(R.id.rl_price).setVisibility(View.VISIBLE);
			onlinePriceView.setText("线上   "
					+ CommonUtils.toDouble(userZone.getPrice()) + "元/小时");
			offlinePriceView.setText("线下   "
					+ CommonUtils.toDouble(userZone.getOfflineprice()) + "元/小时");
		}

		cityView.setText(userZone.getCityname());

		orderNumView.setText("接单 " + userZone.getOrdernum() + " 次");

		// Game rows are appended to gameContainer without clearing it first, one inflated row per
		// entry in the game array.
		for (int i = 0; i < userZone.getGame().length(); i++) {
			View itemLayout = LinearLayout.inflate(
					getActivity(), R.layout.view_play_game_user, null);
			try {
				JSONObject object = userZone.getGame().getJSONObject(i);

				ImageView imageView = (ImageView) itemLayout
						.findViewById(R.id.img);
				TextView textView = (TextView) itemLayout.findViewById(R.id.tv);

				// The tag is the logo URL followed by the row index, so two rows with the same
				// logo still get different tags. gameImageHandler finds the view by the "name"
				// value in the loader's reply, which must equal this tag.
				imageView.setTag(object.getString("gamelogo") + i);
				BitmapLoader.loadBitmap(getActivity(),
						object.getString("gamelogo"), true, i, gameImageHandler);

				textView.setText(object.getString("gamename") + " "
						+ object.getString("gamedesc"));

			} catch (JSONException e) {
				e.printStackTrace();
			}

			gameContainer.addView(itemLayout);
		}
	}

	/**
	 * Renders the header from userItem; it runs only from the what-2 message, after userItem has
	 * been replaced.
	 */
	public void doview() {
		if (CommonUtils.StrIsNull(userItem.getSign())) {
			signView.setText("有个性,无签名~");
		} else {
			signView.setText(userItem.getSign());
		}

		nicknameView.setText(userItem.getNickname());
		if (CommonUtils.StrIsNull(userItem.getIdentityDesc())) {
			identityView.setText("暂无认证");
		} else {
			identityView.setText(userItem.getIdentityDesc());
		}

		// Concatenating with "" turns is_play into a string whatever its type, so a null becomes
		// "null", which is not "0", and the order button stays visible.
		if ("0".equals("" + userItem.getIs_play())) {
			rootView.findViewById(R.id.ll_bottom3).setVisibility(View.GONE);
		} else {
			rootView.findViewById(R.id.ll_bottom3).setVisibility(View.VISIBLE);
		}

		// Shows the display uid when there is one, and falls back to the raw user id.
		if (CommonUtils.StrIsNull(userItem.getUidnick())) {
			uidView.setText(userItem.getId());
		} else {
			uidView.setText(userItem.getUidnick());
		}
		timeView.setText(userItem.getCreate_time());

		dtCountView.setText(userItem.getDynamic_count());
		tagCountView.setText(userItem.getTags_count());

		// The link to the full dynamic list is shown only when the count is above 2; for example
		// "3" shows it and "2" hides it. A count that is not an integer throws
		// NumberFormatException.
		if (Integer.valueOf(userItem.getDynamic_count()) > 2) {
			dynamicRowLayout.setVisibility(View.VISIBLE);
			dynamicRowLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The list screen gets its parameters through static AppConfig fields rather
					// than intent extras, so they must be set before startActivity.
					AppConfig.dtName = userItem.getNickname();
					AppConfig.dtId = "";
					AppConfig.selfId = userId;
					startActivity(new Intent(getActivity(),
							DtListActivity.class));
				}
			});
		} else {
			dynamicRowLayout.setVisibility(View.GONE);
		}

		// "1" means not yet followed, "2" means followed, and any other value shows the friend
		// icon, matching the cases in mainHandler.
		if ("1".equals(userItem.getIsAtt())) {
			followImage.setImageResource(R.drawable.ic_follow);
		} else if ("2".equals(userItem.getIsAtt())) {
			followImage.setImageResource(R.drawable.ic_followed);
		} else
			followImage.setImageResource(R.drawable.ic_friend);
		BitmapLoader.loadBitmap(getActivity(), userItem.getRankimg(),
				new Handler() {
					@Override
					public void handleMessage(Message msg) {

						super.handleMessage(msg);
						sexImage.setImageBitmap((Bitmap) msg.obj);
					}
				});
	}

	/**
	 * Renders the zone; it throws JSONException to mainHandler's case 1, which logs it.
	 */
	public void doview1() throws JSONException {

		if (userZone.getAlbumimgs() != null) {
			ImageGridAdapter adapter = new ImageGridAdapter(getActivity(),
					userZone.getAlbumimgs());
			albumGrid.setAdapter(adapter);
		}

		BitmapLoader.loadBitmap(getActivity(), userZone.getBackground(),
				new Handler() {

					@Override
					public void handleMessage(Message msg) {

						super.handleMessage(msg);
						backgroundImage.setImageBitmap((Bitmap) msg.obj);
					}
				});
		// The shop block is shown, and doshopview run, only when the zone has a city name; an
		// empty city hides the block and its game rows are never built.
		if (!CommonUtils.StrIsNull(userZone.getCityname())) {
			shopLayout.setVisibility(View.VISIBLE);
			doshopview() ;
		} else {
			shopLayout.setVisibility(View.GONE);
		}

		populateLists();
	}

	/**
	 * Returns early when the fragment is detached, because the rows are inflated with the
	 * activity, or when either list array is missing, in which case the tag and dynamic sections
	 * keep their layout defaults.
	 */
	private void populateLists() throws JSONException {
		if (getActivity() == null || userZone == null)
			return;

		JSONArray tagArr = userZone.getTagList();
		JSONArray dtArr = userZone.getDynamicList();

		if (tagArr == null || dtArr == null)
			return;

		// The item lists are cleared on each zone load. dtContainer and gameContainer in
		// doshopview are not cleared, so each view must get only one zone load or rows repeat.
		tagItems.clear();
		dtItems.clear();
		for (int i = 0; i < tagArr.length(); i++) {
			TagItem item = (TagItem) BaseRequest.Reflect(tagArr.getJSONObject(i), TagItem.class);
			tagItems.add(item);
		}

		for (int i = 0; i < dtArr.length(); i++) {
			DtItem item = (DtItem) BaseRequest.Reflect(dtArr.getJSONObject(i), DtItem.class);
			dtItems.add(item);
		}

		// Slots fill left to right across two rows of two. With 3 tags, tag1 to tag3 are filled
		// and both rows are visible, but ll4 is hidden. With 1 tag, ll2 is hidden and row two is
		// hidden. With 5 or more tags, the default case changes nothing.
		switch (tagItems.size()) {
			case 0:
				tagLayout1.setVisibility(View.GONE);
				tagLayout2.setVisibility(View.GONE);
				break;
			case 1:
				tagLayout1.setVisibility(View.VISIBLE);
				section2Layout.setVisibility(View.GONE);
				tag1View.setText(tagItems.get(0).getName());
				tagLayout2.setVisibility(View.GONE);
				break;
			case 2:
				tagLayout1.setVisibility(View.VISIBLE);
				tag1View.setText(tagItems.get(0).getName());
				tag2View.setText(tagItems.get(1).getName());
				tagLayout2.setVisibility(View.GONE);
				break;
			case 3:
				tagLayout1.setVisibility(View.VISIBLE);
				tag1View.setText(tagItems.get(0).getName());
				tag2View.setText(tagItems.get(1).getName());
				tag3View.setText(tagItems.get(2).getName());
				section4Layout.setVisibility(View.GONE);
				tagLayout2.setVisibility(View.VISIBLE);
				break;
			case 4:
				tagLayout1.setVisibility(View.VISIBLE);
				tag1View.setText(tagItems.get(0).getName());
				tag2View.setText(tagItems.get(1).getName());
				tag3View.setText(tagItems.get(2).getName());
				tag4View.setText(tagItems.get(3).getName());
				tagLayout2.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}

		// An empty dynamic list shows the empty-state text instead of rows.
		if (dtItems.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);

			for (int i = 0; i < dtItems.size(); i++) {
				final DtItem dtItem = dtItems.get(i);

				View itemView = LinearLayout.inflate(getActivity(), R.layout.item_user_dy, null);

				TextView contentView = (TextView) itemView.findViewById(R.id.tv_title);
				TextView timeView = (TextView) itemView.findViewById(R.id.tv_time);
				ImageView imgView = (ImageView) itemView.findViewById(R.id.img);

				contentView.setText(dtItem.getContent());
				timeView.setText(dtItem.getCreatetime());

				// A post with thumbnails uses its first thumbnail as the row image; a post without
				// them uses the poster's avatar. Either way the tag is the URL plus the row index,
				// for dtImageHandler.
				if (dtItem.getContentimgsthumb().length() > 0) {
					try {
						imgView.setTag(dtItem.getContentimgsthumb().getString(0) + i);
						BitmapLoader.loadBitmap(getActivity(), dtItem.getContentimgsthumb().getString(0), true, i, dtImageHandler);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					imgView.setTag(dtItem.getAvatar() + i);
					BitmapLoader.loadBitmap(getActivity(), dtItem.getAvatar(), true, i, dtImageHandler);
				}

				itemView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						// Tapping a row first fetches the post's full detail. The detail screen
						// opens only when GetDetailInfo returns an item, and that item is handed
						// over through AppConfig.dynamicItem.
						DynamicApi.getDetail(getActivity(), dtItem.getId(), true, new Handler() {
							@Override
							public void handleMessage(Message msg) {
								super.handleMessage(msg);
								DtItem item = DynamicApi.GetDetailInfo(getActivity(), msg);
								if (item != null) {
									AppConfig.dynamicItem = item;
									Intent intent = new Intent(getActivity(),
											DtDetailActivity.class);
									startActivity(intent);
								}
							}
						});

					}
				});
				dtContainer.addView(itemView);

			}
		}


	}

	/**
	 * Runs after onCreateView, so every view field is bound before the two requests can answer
	 * through mainHandler.
	 */
	@Override
	public void onActivityCreated(Bundle arg0) {

		super.onActivityCreated(arg0);

		UserRequest.GetInfoList(getActivity(), userId, false, mainHandler);

		UserRequest.GetOtherInfo(getActivity(), userId, true, mainHandler);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// When the fragment is re-created without the id constructor, the id comes back from the
		// arguments bundle; the current field value is the fallback if the key is absent.
		if (getArguments() != null) {
			userId = getArguments().getString("userId", userId);
		}
		rootView = inflater.inflate(R.layout.activity_otherinfo1, null);

		cityView = (TextView) rootView.findViewById(R.id.tv_city);
		hotView = (TextView) rootView.findViewById(R.id.tv_hot);
		onlinePriceView = (TextView) rootView.findViewById(R.id.tv_online);
		offlinePriceView = (TextView) rootView.findViewById(R.id.tv_offline);

		identityView = (TextView) rootView.findViewById(R.id.tv_rz);
		signView = (TextView) rootView.findViewById(R.id.tv_sign);
		uidView = (TextView) rootView.findViewById(R.id.tv_uid);
		timeView = (TextView) rootView.findViewById(R.id.tv_time);
		nicknameView = (TextView) rootView.findViewById(R.id.tv_name);
		tagCountView = (TextView) rootView.findViewById(R.id.tv_tagcount);
		dtCountView = (TextView) rootView.findViewById(R.id.tv_dtcount);
		emptyView = (TextView) rootView.findViewById(R.id.tv_empty);

		tag1View = (TextView) rootView.findViewById(R.id.tv_tag1);
		tag2View = (TextView) rootView.findViewById(R.id.tv_tag2);
		tag3View = (TextView) rootView.findViewById(R.id.tv_tag3);
		tag4View = (TextView) rootView.findViewById(R.id.tv_tag4);

		section1Layout = (LinearLayout) rootView.findViewById(R.id.ll1);
		section2Layout = (LinearLayout) rootView.findViewById(R.id.ll2);
		section3Layout = (LinearLayout) rootView.findViewById(R.id.ll3);
		section4Layout= (LinearLayout) rootView.findViewById(R.id.ll4);

		dtContainer = (LinearLayout) rootView.findViewById(R.id.ll_dt);

		tagLayout1 = (LinearLayout) rootView.findViewById(R.id.ll_tag1);
		tagLayout2 = (LinearLayout) rootView.findViewById(R.id.ll_tag2);

		tagClickLayout = (RelativeLayout) rootView.findViewById(R.id.rl_1);
		miscLayout = (RelativeLayout) rootView.findViewById(R.id.rl_2);
		dynamicRowLayout = (RelativeLayout) rootView.findViewById(R.id.rl_3);

		// The tag list screen also reads its parameters from static AppConfig fields, set here
		// just before it starts.
		tagClickLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), TagListActivity.class);
				AppConfig.nickName = userItem.getNickname();
				AppConfig.uid = userId;
				startActivity(intent);
			}
		});

		rootView.findViewById(R.id.rl_rb).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {

						startActivity(new Intent(getActivity(), OrderCommentListActivity.class).putExtra("id", userItem.getId()));
					}
				});
		backgroundImage = (ImageView) rootView.findViewById(R.id.img_bg);
		sexImage = (ImageView) rootView.findViewById(R.id.img_sex);
		backButton = (ImageView) rootView.findViewById(R.id.img_back);
		modifyView = (TextView) rootView.findViewById(R.id.tv_modify);

		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});

		followImage = (ImageView) rootView.findViewById(R.id.img_gz);

		modifyView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ModifyActivity.class);
				intent.putExtra("str", zoneJson);
				startActivity(intent);
			}
		});

		gameContainer = (LinearLayout) rootView.findViewById(R.id.ll_game);

		shopLayout = (LinearLayout) rootView.findViewById(R.id.ll_shop);

		albumGrid = (GridView) rootView.findViewById(R.id.gridview);

		scoreView = (TextView) rootView.findViewById(R.id.tv_score);
		ratingBar = (RatingBar) rootView.findViewById(R.id.rb);
		orderNumView = (TextView) rootView.findViewById(R.id.tv_num);
		priceTextView = (TextView) rootView.findViewById(R.id.tv_price1);

		// The follow button toggles: state "1" sends addFans, and any other state sends delFans.
		// Nothing is sent when the user is not logged in or before userItem has arrived.
		rootView.findViewById(R.id.ll_bottom1).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (CommonUtils.islogin(getActivity()) && userItem != null) {
							if ("1".equals(userItem.getIsAtt())) {
								UserRequest.addFans(getActivity(), userId, true,
										mainHandler);// 关注
							} else {
								UserRequest.delFans(getActivity(), userId, true,
										mainHandler); // 取消关注
							}
						}
					}
				});

		// Saves the other user as a chat contact before opening the conversation, which is keyed
		// by their user id.
		rootView.findViewById(R.id.ll_bottom2).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (CommonUtils.islogin(getActivity())) {
							// 调用SDK发起会话

							EaseUser easeUser = new EaseUser(userItem.getId());
							easeUser.setAvatar(userItem.getAvatar());
							easeUser.setNick(userItem.getNickname());
							ChatHelper.getInstance().saveContact(easeUser);
							startActivity(new Intent(getActivity(),
									ChatActivity.class).putExtra("userId",
											userItem.getId()));
						}
					}
				});

		// This button is shown unless is_play is "0", and it acts only when is_play is "1". Any
		// other non-"1" value is opened as a page URL titled 提示. With "1", the contact is saved
		// and an order status request is sent, whose reply is case 4 of mainHandler.
		rootView.findViewById(R.id.ll_bottom3).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (CommonUtils.islogin(getActivity())) {
							if (!"1".equals("" + userItem.getIs_play())) {
								startActivity(new Intent(getActivity(),
										AboutActivity.class).putExtra("url",
										userItem.getIs_play()).putExtra("name",
										"提示"));

							} else {
								EaseUser easeUser = new EaseUser(userItem.getId());
								easeUser.setAvatar(userItem.getAvatar());
								easeUser.setNick(userItem.getNickname());
								ChatHelper.getInstance().saveContact(easeUser);
								OrderRequests.GetStatus(getActivity(), true,
										mainHandler);
							}
						}
					}
				});

		return rootView;
	}

	/**
	 * Receives each game logo load and sets the bitmap on the row whose tag equals the reply's
	 * "name" value; a reply with no matching view is ignored.
	 */
	Handler gameImageHandler = new Handler() {
		public void handleMessage(Message msg) {
			Object tag = msg.getData().get("name");
			ImageView imageView = (ImageView) gameContainer
					.findViewWithTag(tag);
			if (imageView != null) {
				Bitmap bitmap = (Bitmap) msg.obj;
				imageView.setImageBitmap(bitmap);
			}
		}
	};

	/**
	 * Same tag lookup as gameImageHandler, but searches dtContainer for the dynamic row images.
	 */
	Handler dtImageHandler = new Handler() {
		public void handleMessage(Message msg) {
			Object tag = msg.getData().get("name");
			ImageView imageView = (ImageView) dtContainer
					.findViewWithTag(tag);
			if (imageView != null) {
				Bitmap bitmap = (Bitmap) msg.obj;
				imageView.setImageBitmap(bitmap);
			}
		}
	};
}
