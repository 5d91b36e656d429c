/*
 * Shows another user's profile. Once the activity exists, two UserRequest calls are started, and
 * both hand over messageHandler. That handler parses each JSON reply by its what code and fills
 * the screen through doview and fillTagsAndDynamics. The follow button sends add or remove
 * requests, and their replies return to the same handler to update the follow icon and fan count
 * in place. Row thumbnails arrive on imageHandler and are matched to rows by view tag. Taps on
 * rows pass data to other screens through static AppConfig fields, which are set before each
 * activity starts.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.easeui.domain.EaseUser;
import com.quanoria.max99.QuanoriaApplication;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.BaseRequest;
import com.quanoria.max99.http.api.DynamicApi;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.thirdparty.chat.ChatHelper;
import com.quanoria.max99.ui.activity.ChatActivity;
import com.quanoria.max99.ui.activity.DtDetailActivity;
import com.quanoria.max99.ui.activity.DtListActivity;
import com.quanoria.max99.ui.activity.ModifyActivity;
import com.quanoria.max99.ui.activity.TagListActivity;
import com.quanoria.max99.ui.model.DtItem;
import com.quanoria.max99.ui.model.TagItem;
import com.quanoria.max99.ui.model.UserItem;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.ui.widget.MyTextView;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint is silenced because this fragment takes its user id through a constructor argument instead
 * of having only a no-argument constructor. The id is kept in the arguments as well, so a fragment
 * the system re-creates reads it again.
 */
@SuppressLint("ValidFragment")
public class OtherInfoFragment extends Fragment{

	// views
	MyTextView nameText, infoText, signText, uidText, modifyText, timeText,
			tagCountText, dtCountText, tagText1, tagText2, tagText3, tagText4;
	CircleImageView avatarImage;
	ImageView identityImage, sexImage, followImage;
	TextView emptyText;
	LinearLayout layout1, layout2, layout3, layout4, dtLayout, tagLayout1,
			tagLayout2;
	RelativeLayout tagRow, infoRow, dtRow;
	
	// data
	UserItem user;
	/**
	 * Filled by the what-1 reply and read by fillTagsAndDynamics. The lists are only appended to
	 * and never cleared, so every reply adds to them.
	 */
	List<TagItem> tagItems = new ArrayList<TagItem>();
	List<DtItem> dtItems = new ArrayList<DtItem>();
	/**
	 * Starts empty. onCreateView replaces it with the "userId" argument when arguments exist, so
	 * it is set before onActivityCreated sends the requests.
	 */
	String userId = "";

	/**
	 * Used when the system re-creates the fragment. userId then comes only from the saved
	 * arguments.
	 */
	public OtherInfoFragment() {
	}

	public OtherInfoFragment(String userId) {
		this.userId = userId;
		Bundle args = new Bundle();
		args.putString("userId", userId);
		setArguments(args);
	}

	/**
	 * Wraps the id constructor, so the arguments bundle is always filled.
	 */
	public static OtherInfoFragment newInstance(String userId) {
		OtherInfoFragment myFragment = new OtherInfoFragment(userId);
		return myFragment;
	}

	/**
	 * Copies the parsed user into the header views. It needs user to be non-null and onCreateView
	 * to have run, and it is only called after a what-2 reply parses successfully.
	 */
	public void doview() {
		if (CommonUtils.StrIsNull(user.getSign())) {
			signText.setText("有个性,无签名~");
		} else {
			signText.setText(user.getSign());
		}
		// In isAtt, "1" means not yet followed and "2" means followed. Any other value shows the
		// friend icon. The follow button relies on the same "1" test.
		if ("1".equals(user.getIsAtt())) {
			followImage.setImageResource(R.drawable.ic_follow);
		} else if ("2".equals(user.getIsAtt())) {
			followImage.setImageResource(R.drawable.ic_followed);
		} else {
			followImage.setImageResource(R.drawable.ic_friend);
		}
		nameText.setText(user.getNickname());
		// The identity description goes on a second line only when it is present. Otherwise only
		// the follow and fan counts are shown.
		if (CommonUtils.StrIsNull(user.getIdentityDesc())) {
			infoText.setText("关注    " + user.getFriend_count() + "    |    粉丝    "
					+ user.getFans_count());
		} else {
			infoText.setText("关注    " + user.getFriend_count() + "    |    粉丝    "
					+ user.getFans_count() + "\n" + user.getIdentityDesc());
		}
		
		// A uidnick is shown when there is one. Otherwise the plain id is shown.
		if(CommonUtils.StrIsNull(user.getUidnick())){
			uidText.setText(user.getId());
		}else{
			uidText.setText(user.getUidnick());
		}
		
		timeText.setText(user.getCreate_time());
		dtCountText.setText(user.getDynamic_count());
		tagCountText.setText(user.getTags_count());

		// The dynamics row is shown only when the count is greater than two. For example, "3"
		// makes it visible and clickable, while "2" hides it. The count string must parse as an
		// integer here.
		if(Integer.valueOf(user.getDynamic_count())>2){
			dtRow.setVisibility(View.VISIBLE);
			dtRow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(user!=null){
						AppConfig.dtName = user.getNickname();
						// DtListActivity reads its target from these static fields. An empty dtId
						// with selfId set to this profile's id selects this user's list.
						AppConfig.dtId = "";
						AppConfig.selfId = userId;
						startActivity(new Intent(getActivity(), DtListActivity.class));
					}
				}
			});
		}else{
			dtRow.setVisibility(View.GONE);
		}

		// Each image loads on its own Handler and sets its bitmap when the loader posts back. The
		// rank image is drawn into sexImage.
		BitmapLoader.loadBitmap(getActivity(), user.getIdentityUrl(),
				new Handler(){
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						identityImage.setImageBitmap((Bitmap) msg.obj);
					}
		});
		BitmapLoader.loadBitmap(getActivity(), user.getAvatar(),
				new Handler(){
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						avatarImage.setImageBitmap((Bitmap) msg.obj);
					}
		});
		BitmapLoader.loadBitmap(getActivity(), user.getRankimg(),
				new Handler(){
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						sexImage.setImageBitmap((Bitmap) msg.obj);
					}
		});
	}

	/**
	 * Each reply is routed by msg.what: 1 means tags and dynamics, 2 means user info, 7 means
	 * follow and 8 means unfollow. A null obj or a non-positive status leaves the screen as it is,
	 * and a JSONException is only printed.
	 */
	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: // tags and dynamics
				if (msg.obj == null) {
					break;
				}
				try {
					JSONObject resJson = new JSONObject((String) msg.obj);
					// The reply must hold res.tagList and res.dynamicList. Each element is mapped
					// to a model object by BaseRequest.Reflect before the views are filled.
					if (resJson.getInt("status") > 0) {
						JSONArray tagArray = resJson.getJSONObject("res")
								.getJSONArray("tagList");
						JSONArray dyArray = resJson.getJSONObject("res")
								.getJSONArray("dynamicList");
						for (int i = 0; i < tagArray.length(); i++) {
							TagItem addItem = (TagItem) BaseRequest
									.Reflect(tagArray.getJSONObject(i),
											TagItem.class);
							tagItems.add(addItem);
						}
						for (int i = 0; i < dyArray.length(); i++) {
							DtItem addItem = (DtItem) BaseRequest.Reflect(
									dyArray.getJSONObject(i), DtItem.class);
							dtItems.add(addItem);
						}

						fillTagsAndDynamics();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 2: // user info
				if (msg.obj == null) {
					break;
				}
				try {
					JSONObject resJson = new JSONObject((String) msg.obj);
					if (resJson.getInt("status") > 0) {
						// This replaces any previously shown user, so later follow toggles act on
						// this object.
						user = (UserItem) BaseRequest.Reflect(resJson.getJSONObject("res"), UserItem.class);
						doview();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 7: // follow
				if (msg.obj == null) {
					break;
				}
				try {
					JSONObject resJson = new JSONObject((String) msg.obj);
					if (resJson.getInt("status") > 0) {
						Toast.makeText(QuanoriaApplication.getInstance(), "关注成功", Toast.LENGTH_LONG)
								.show();

						// The server's res becomes the new isAtt. "2" shows followed, and any
						// other value shows the friend icon, since a mutual follow is not reported
						// as "2".
						user.setIsAtt(resJson.getString("res"));
						if ("2".equals(user.getIsAtt())) {
							followImage
									.setImageResource(R.drawable.ic_followed);
						} else {
							followImage.setImageResource(R.drawable.ic_friend);
						}
						// The fan count is kept as a string, so it is parsed, incremented and
						// written back. For example, "10" becomes "11", and the counts line is
						// rewritten without refetching.
						user.setFans_count(""
								+ (Integer.valueOf(user.getFans_count()) + 1));
						infoText.setText("关注    " + user.getFriend_count()
								+ "    |    粉丝    " + user.getFans_count());

					} else {
						Toast.makeText(QuanoriaApplication.getInstance(),
								resJson.getString("error"), Toast.LENGTH_LONG)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 8: // unfollow
				if (msg.obj == null) {
					break;
				}
				try {
					JSONObject resJson = new JSONObject((String) msg.obj);
					if (resJson.getInt("status") > 0) {
						Toast.makeText(QuanoriaApplication.getInstance(), "取消关注成功",
								Toast.LENGTH_LONG).show();

						// After unfollowing, the state goes back to "1", so the next tap sends
						// addFans again. The fan count drops by one, for example from "11" to
						// "10".
						user.setIsAtt("1");
						followImage.setImageResource(R.drawable.ic_follow);
						user.setFans_count(""
								+ (Integer.valueOf(user.getFans_count()) - 1));
						infoText.setText("关注    " + user.getFriend_count()
								+ "    |    粉丝    " + user.getFans_count());

					} else {
						Toast.makeText(QuanoriaApplication.getInstance(),
								resJson.getString("error"), Toast.LENGTH_LONG)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Receives thumbnails for dynamic rows. It finds the row image whose tag equals the "name"
	 * entry in the message data. That entry must therefore match the url-plus-index tag set in
	 * fillTagsAndDynamics. If no view matches, the bitmap is dropped.
	 */
	Handler imageHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			ImageView iv = (ImageView)dtLayout.findViewWithTag(msg.getData().get("name"));
			if(iv != null)
				iv.setImageBitmap((Bitmap)msg.obj);
		}
	};
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both requests run at once and their replies may arrive in either order. The tag list and
		// the header fill different views, so neither depends on the other.
		UserRequest.GetInfoList(getActivity(), userId, false, messageHandler);
		UserRequest.GetOtherInfo(getActivity(), userId, false, messageHandler);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (getArguments() != null) {
			userId = getArguments().getString("userId", userId);
		}
		// The views are looked up once here. Every handler and doview later writes to these
		// fields, so none of them may run before this method.
		View contentView = inflater.inflate(R.layout.activity_other, null);
		infoText = (MyTextView) contentView.findViewById(R.id.tv_info);
		signText = (MyTextView) contentView.findViewById(R.id.tv_sign);
		uidText = (MyTextView) contentView.findViewById(R.id.tv_uid);
		timeText = (MyTextView) contentView.findViewById(R.id.tv_time);
		nameText = (MyTextView) contentView.findViewById(R.id.tv_name);
		tagCountText = (MyTextView) contentView.findViewById(R.id.tv_tagcount);
		dtCountText = (MyTextView) contentView.findViewById(R.id.tv_dtcount);
		identityImage = (ImageView) contentView.findViewById(R.id.img_v);
		emptyText = (TextView) contentView.findViewById(R.id.tv_empty);

		tagText1 = (MyTextView) contentView.findViewById(R.id.tv_tag1);
		tagText2 = (MyTextView) contentView.findViewById(R.id.tv_tag2);
		tagText3 = (MyTextView) contentView.findViewById(R.id.tv_tag3);
		tagText4 = (MyTextView) contentView.findViewById(R.id.tv_tag4);

		layout1 = (LinearLayout) contentView.findViewById(R.id.ll1);
		layout2 = (LinearLayout) contentView.findViewById(R.id.ll2);
		layout3 = (LinearLayout) contentView.findViewById(R.id.ll3);
		layout4 = (LinearLayout) contentView.findViewById(R.id.ll4);
		dtLayout = (LinearLayout) contentView.findViewById(R.id.ll_dt);
		tagLayout1 = (LinearLayout) contentView.findViewById(R.id.ll_tag1);
		tagLayout2 = (LinearLayout) contentView.findViewById(R.id.ll_tag2);
		
		tagRow = (RelativeLayout) contentView.findViewById(R.id.rl_1);
		infoRow = (RelativeLayout) contentView.findViewById(R.id.rl_2);
		dtRow = (RelativeLayout) contentView.findViewById(R.id.rl_3);
		
		// The tag screen reads its target from AppConfig. A tap before the user info has arrived
		// does nothing.
		tagRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(user!=null){
					Intent intent = new Intent(getActivity(),TagListActivity.class);
					AppConfig.nickName = user.getNickname();
					AppConfig.uid = user.getId();
					startActivity(intent);
				}
			}
		});
		
		avatarImage = (CircleImageView) contentView.findViewById(R.id.img_user);
		avatarImage.setBorderColor(getResources().getColor(R.color.white));
		avatarImage.setBorderWidth(3);
		sexImage = (ImageView) contentView.findViewById(R.id.img_sex);
		followImage = (ImageView) contentView.findViewById(R.id.img_gz);
		modifyText = (MyTextView) contentView.findViewById(R.id.tv_modify);

		modifyText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), ModifyActivity.class));
			}
		});

		contentView.findViewById(R.id.ll_bottom1).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Nothing is sent unless the viewer is logged in and the profile has
						// loaded. A state of "1" adds a follow, and any other state removes it.
						// The reply comes back as what 7 or 8.
						if (CommonUtils.islogin(getActivity())&&user != null) {
							if ("1".equals(user.getIsAtt())) {
								UserRequest.addFans(getActivity(), userId,
										true, messageHandler);
							} else {
								UserRequest.delFans(getActivity(), userId,
										true, messageHandler);
							}
						}
					}
				});

		contentView.findViewById(R.id.ll_bottom2).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(CommonUtils.islogin(getActivity())&&user != null){
							
							// The chat screen only receives an id, so the contact's nick and
							// avatar are saved to ChatHelper first for that screen to show.
							EaseUser tempUser = new EaseUser(user.getId());
							tempUser.setAvatar(user.getAvatar());
							tempUser.setNick(user.getNickname());
							ChatHelper.getInstance().saveContact(tempUser);
							startActivity(new Intent(getActivity(),ChatActivity.class).putExtra("userId", user.getId()));
						}
					}
				});
		
		return contentView;
	}
	
	/**
	 * Fills the tag slots and builds one row per dynamic. It returns early when the fragment is
	 * detached, because a late reply would otherwise inflate views with a null context.
	 */
	void fillTagsAndDynamics() {
		if(getActivity() == null){
			return;
		}
		// There are four tag slots in two rows. For one tag, slot two is hidden, and for three
		// tags, slot four is hidden. With five or more tags, no case matches and the layouts keep
		// their inflated visibility.
		switch (tagItems.size()) {
		case 0:
			tagLayout1.setVisibility(View.GONE);
			tagLayout2.setVisibility(View.GONE);
			break;
		case 1:
			tagLayout1.setVisibility(View.VISIBLE);
			layout2.setVisibility(View.GONE);
			tagText1.setText(tagItems.get(0).getName());
			tagLayout2.setVisibility(View.GONE);
			break;
		case 2:
			tagLayout1.setVisibility(View.VISIBLE);
			tagText1.setText(tagItems.get(0).getName());
			tagText2.setText(tagItems.get(1).getName());
			tagLayout2.setVisibility(View.GONE);
			break;
		case 3:
			tagLayout1.setVisibility(View.VISIBLE);
			tagText1.setText(tagItems.get(0).getName());
			tagText2.setText(tagItems.get(1).getName());
			tagText3.setText(tagItems.get(2).getName());
			layout4.setVisibility(View.GONE);
			tagLayout2.setVisibility(View.VISIBLE);
			break;
		case 4:
			tagLayout1.setVisibility(View.VISIBLE);
			tagText1.setText(tagItems.get(0).getName());
			tagText2.setText(tagItems.get(1).getName());
			tagText3.setText(tagItems.get(2).getName());
			tagText4.setText(tagItems.get(3).getName());
			tagLayout2.setVisibility(View.VISIBLE);
			break;
		}
		// With no dynamics, the empty-state text is shown. Otherwise the text is hidden and each
		// item gets its own inflated row.
		if (dtItems.size() == 0) {
			emptyText.setVisibility(View.VISIBLE);
		} else {
			emptyText.setVisibility(View.GONE);
			for (int i = 0; i < dtItems.size(); i++) {
				final DtItem dtItem = dtItems.get(i);
				View contentView = LinearLayout.inflate(getActivity(),
						R.layout.item_user_dy, null);
				TextView titleText = (TextView) contentView
						.findViewById(R.id.tv_title);
				TextView timeText = (TextView) contentView
						.findViewById(R.id.tv_time);
				ImageView imgImage = (ImageView)contentView.findViewById(
						R.id.img);
				titleText.setText(dtItem.getContent());
				timeText.setText(dtItem.getCreatetime());

				// A row uses its first content thumbnail, or falls back to the author avatar when
				// there are no images.
				if (dtItem.getContentimgsthumb().length() > 0) {
					try {
						// The row index is appended to the url so that two rows with the same url
						// get distinct tags. For example, "a.jpg" at index 0 becomes "a.jpg0",
						// which imageHandler then looks up.
						imgImage.setTag(dtItem.getContentimgsthumb().getString(0) + i);
						BitmapLoader.loadBitmap(getActivity(), dtItem
								.getContentimgsthumb().getString(0),
								true, i, imageHandler);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					imgImage.setTag(dtItem.getAvatar() + i);
					BitmapLoader.loadBitmap(getActivity(), dtItem.getAvatar(),
							true, i, imageHandler);
				}
				contentView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Details are fetched on tap and passed through AppConfig.dynamicItem, which
						// is set before the detail screen starts. A null parse result opens
						// nothing.
						DynamicApi.getDetail(getActivity(), dtItem.getId(),
								true, new Handler() {
									@Override
									public void handleMessage(Message msg) {
										super.handleMessage(msg);
										DtItem item = DynamicApi
												.GetDetailInfo(getActivity(),
														msg);
										if (item != null) {
											AppConfig.dynamicItem = item;

											Intent intent = new Intent(
													getActivity(),
													DtDetailActivity.class);
											startActivity(intent);
										}
									}
								});
					}
				});
				// Rows are appended in list order. Because dtItems is never cleared, a repeated
				// what-1 reply adds the earlier items again.
				dtLayout.addView(contentView);
			}
		}
	}
}
