/*
 * Shows a user's profile screen: onCreateView builds a UserInfo from the activity and binds every
 * view, doview copies its fields into the header, and onActivityCreated then requests the tag and
 * dynamic lists. responseHandler parses the reply into tagItems and dynamicItems and calls
 * renderLists, which fills up to four tag cells and inflates one row per dynamic into
 * dynamicContainer. Row thumbnails are matched by view tag: each ImageView is tagged with its
 * image URL plus the row index, and imageHandler finds the view by the "name" value in the message
 * data. Click handlers hand data to the next screens through static AppConfig fields, except the
 * modify screen, which gets the raw list reply as an intent extra.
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

import com.quanoria.max99.R;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.http.api.BaseRequest;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.ui.activity.DtDetailActivity;
import com.quanoria.max99.ui.activity.DtListActivity;
import com.quanoria.max99.ui.activity.ModifyActivity;
import com.quanoria.max99.ui.activity.TagListActivity;
import com.quanoria.max99.ui.model.DtItem;
import com.quanoria.max99.ui.model.TagItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.ui.widget.MyTextView;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class OlderUserInfoFragment extends Fragment {
	/**
	 * Created in onCreateView, so doview and the list request depend on onCreateView having run
	 * first.
	 */
	UserInfo userInfo;

	private MyTextView infoText, signText, uidText, timeText, nameText,
			tagCountText, dynamicCountText;
	ImageView sexImage, verifiedImage;
	CircleImageView avatarImage;
	private MyTextView tag1Text, tag2Text, tag3Text, tag4Text, modifyText;
	private TextView emptyText;
	LinearLayout tagCellOne, tagCellTwo, tagCellThree, tagCellFour,
			dynamicContainer;

	private LinearLayout tagRowFirst, tagRowSecond;

	private RelativeLayout tagEntry, spareEntry, dynamicEntry;

	/**
	 * Both lists are cleared and refilled by responseHandler on each successful reply.
	 */
	List<TagItem> tagItems = new ArrayList<TagItem>();
	List<DtItem> dynamicItems = new ArrayList<DtItem>();

	/**
	 * 构造函数
	 * 
	 */
	public OlderUserInfoFragment() {
	};

	/**
	 * 新建实例
	 */
	public static OlderUserInfoFragment newInstance() {
		OlderUserInfoFragment fragment = new OlderUserInfoFragment();
		return fragment;
	}

	/**
	 * Runs after onCreateView, so userInfo and the view fields are set; the header is filled
	 * first, and the list request reports to responseHandler, which renders the lists.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 加载基本信息
		doview();
		// 加载列表信息
		UserRequest.GetInfoList(getActivity(), userInfo.getUidd(), false,
				responseHandler);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		userInfo = new UserInfo(getActivity());
		// Inflated without a parent; the fragment manager attaches the returned view.
		View view = inflater.inflate(R.layout.activity_userinfo, null);

		infoText = (MyTextView) view.findViewById(R.id.tv_info);
		signText = (MyTextView) view.findViewById(R.id.tv_sign);
		uidText = (MyTextView) view.findViewById(R.id.tv_uid);
		timeText = (MyTextView) view.findViewById(R.id.tv_time);
		nameText = (MyTextView) view.findViewById(R.id.tv_name);
		tagCountText = (MyTextView) view.findViewById(R.id.tv_tagcount);
		dynamicCountText = (MyTextView) view.findViewById(R.id.tv_dtcount);
		verifiedImage = (ImageView) view.findViewById(R.id.img_v);
		emptyText = (TextView) view.findViewById(R.id.tv_empty);

		tag1Text = (MyTextView) view.findViewById(R.id.tv_tag1);
		tag2Text = (MyTextView) view.findViewById(R.id.tv_tag2);
		tag3Text = (MyTextView) view.findViewById(R.id.tv_tag3);
		tag4Text = (MyTextView) view.findViewById(R.id.tv_tag4);
		tagCellOne = (LinearLayout) view.findViewById(R.id.ll1);
		tagCellTwo = (LinearLayout) view.findViewById(R.id.ll2);
		tagCellThree = (LinearLayout) view.findViewById(R.id.ll3);
		tagCellFour = (LinearLayout) view.findViewById(R.id.ll4);
		dynamicContainer = (LinearLayout) view.findViewById(R.id.ll_dt);

		tagRowFirst = (LinearLayout) view.findViewById(R.id.ll_tag1);
		tagRowSecond = (LinearLayout) view.findViewById(R.id.ll_tag2);
		tagEntry = (RelativeLayout) view.findViewById(R.id.rl_1);
		spareEntry = (RelativeLayout) view.findViewById(R.id.rl_2);
		dynamicEntry = (RelativeLayout) view.findViewById(R.id.rl_3);
		// The uid and nickname reach TagListActivity through static AppConfig fields rather than
		// through the intent.
		tagEntry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 标签列表
				Intent intent = new Intent(getActivity(), TagListActivity.class);
				AppConfig.nickName = userInfo.getNickname();
				AppConfig.uid = userInfo.getUidd();
				startActivity(intent);
			}
		});
		avatarImage = (CircleImageView) view.findViewById(R.id.img_user);
		avatarImage.setBorderColor(getResources().getColor(R.color.white));
		avatarImage.setBorderWidth(3);
		sexImage = (ImageView) view.findViewById(R.id.img_sex);
		modifyText = (MyTextView) view.findViewById(R.id.tv_modify);
		modifyText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ModifyActivity.class);
				// responseJson stays "" until a successful list reply, so an early tap sends an
				// empty string.
				intent.putExtra("str", responseJson);
				startActivity(intent);
			}
		});

		return view;
	}

	public void doview() {

		// A fixed placeholder text is shown when StrIsNull reports no signature.
		if (CommonUtils.StrIsNull(userInfo.getSign())) {
			signText.setText("有个性,无签名~");
		} else {
			signText.setText(userInfo.getSign());
		}
		nameText.setText(userInfo.getNickname());
		// The identity description is added on a second line only when present.
		if (CommonUtils.StrIsNull(userInfo.getIdentityDesc())) {
			infoText.setText("关注    "+userInfo.getFriend_count() + "    |    粉丝    "
					+ userInfo.getFans_count() );
		} else {
			infoText.setText("关注    "+userInfo.getFriend_count() + "    |    粉丝    "
					+ userInfo.getFans_count() + "\n"
					+ userInfo.getIdentityDesc());
		}

		// The uid nickname is shown in preference to the raw uid.
		if (CommonUtils.StrIsNull(userInfo.getUidnick())) {
			uidText.setText(userInfo.getUidd());
		} else {
			uidText.setText(userInfo.getUidnick());
		}

		timeText.setText(userInfo.getCreate_time());

		dynamicCountText.setText(userInfo.getDynamic_count());
		tagCountText.setText(userInfo.getTags_count());

		// The dynamic count must be a decimal integer string, or Integer.valueOf throws; a count
		// of "3" shows the entry, and "2" hides it.
		if (Integer.valueOf(userInfo.getDynamic_count()) > 2) {
			dynamicEntry.setVisibility(View.VISIBLE);
			// doview runs on every resume, and setOnClickListener replaces the earlier listener
			// rather than adding another.
			dynamicEntry.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AppConfig.dtId = "";
					AppConfig.dtName = "";
					AppConfig.selfId = "";
					startActivity(new Intent(getActivity(), DtListActivity.class));
				}
			});
		} else {
			dynamicEntry.setVisibility(View.GONE);
		}

		// Each image gets its own Handler created on the calling (main) thread, so handleMessage
		// runs on the UI thread and casts msg.obj to a Bitmap.
		BitmapLoader.loadBitmap(getActivity(), userInfo.getIdentityUrl(),
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						verifiedImage.setImageBitmap((Bitmap) msg.obj);
					}
				});

		BitmapLoader.loadBitmap(getActivity(), userInfo.getAvatar(),
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						avatarImage.setImageBitmap((Bitmap) msg.obj);
					}
				});

		// The rank image is shown in the view held by sexImage.
		BitmapLoader.loadBitmap(getActivity(), userInfo.getRankimg(),
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						sexImage.setImageBitmap((Bitmap) msg.obj);
					}
				});

	}

	/**
	 * 构建列表
	 */
	void renderLists() {

		// The list reply arrives asynchronously; once the fragment is detached, getActivity is
		// null and rows could not be inflated.
		if (getActivity() == null) {
			return;
		}

		// Shows as many tag cells as there are tags, up to four. With 3 tags, the first row shows
		// tags 1 and 2, the second row shows tag 3, and cell four is hidden. With more than four
		// tags, the default branch leaves the rows as they are.
		switch (tagItems.size()) {
		case 0:
			tagRowFirst.setVisibility(View.GONE);
			tagRowSecond.setVisibility(View.GONE);
			break;
		case 1:
			tagRowFirst.setVisibility(View.VISIBLE);
			tagCellTwo.setVisibility(View.GONE);
			tag1Text.setText(tagItems.get(0).getName());
			tagRowSecond.setVisibility(View.GONE);
			break;
		case 2:
			tagRowFirst.setVisibility(View.VISIBLE);
			tag1Text.setText(tagItems.get(0).getName());
			tag2Text.setText(tagItems.get(1).getName());
			tagRowSecond.setVisibility(View.GONE);
			break;
		case 3:
			tagRowFirst.setVisibility(View.VISIBLE);
			tag1Text.setText(tagItems.get(0).getName());
			tag2Text.setText(tagItems.get(1).getName());
			tag3Text.setText(tagItems.get(2).getName());
			tagCellFour.setVisibility(View.GONE);
			tagRowSecond.setVisibility(View.VISIBLE);
			break;
		case 4:
			tagRowFirst.setVisibility(View.VISIBLE);
			tag1Text.setText(tagItems.get(0).getName());
			tag2Text.setText(tagItems.get(1).getName());
			tag3Text.setText(tagItems.get(2).getName());
			tag4Text.setText(tagItems.get(3).getName());
			tagRowSecond.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

		if (dynamicItems.size() == 0) {
			emptyText.setVisibility(View.VISIBLE);
		} else {
			emptyText.setVisibility(View.GONE);

			// Each dynamic becomes one inflated row appended to dynamicContainer.
			for (int i = 0; i < dynamicItems.size(); i++) {
				final DtItem dynamicItem = dynamicItems.get(i);
				View child = LinearLayout.inflate(getActivity(),
						R.layout.item_user_dy, null);
				TextView tvTitle = (TextView) child.findViewById(R.id.tv_title);
				TextView tvTime = (TextView) child.findViewById(R.id.tv_time);
				ImageView imThumb = (ImageView) child.findViewById(R.id.img);

				tvTitle.setText(dynamicItem.getContent());
				tvTime.setText(dynamicItem.getCreatetime());

				try {
					if (dynamicItem.getContentimgsthumb().length() > 0) {
						// The tag is the first thumbnail URL with the row index appended, so a URL
						// u in row 2 gives the tag u + "2". imageHandler finds the view by the
						// "name" value in the message data, so that value must equal this tag.
						imThumb.setTag(dynamicItem.getContentimgsthumb()
								.getString(0) + i);
						BitmapLoader.loadBitmap(getActivity(), dynamicItem
								.getContentimgsthumb().getString(0), true, i,
								imageHandler);
					} else {
						// With no thumbnails, the author's avatar is used as the row image.
						imThumb.setTag(dynamicItem.getAvatar() + i);
						BitmapLoader.loadBitmap(getActivity(),
								dynamicItem.getAvatar(), true, i, imageHandler);
					}
				} catch (JSONException e) {
					// On a JSON error the row is still added, but without an image request.
					e.printStackTrace();
				}

				child.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 动态详情
						Intent intent = new Intent(getActivity(),
								DtDetailActivity.class);
						// The final local captures this row's item, which DtDetailActivity
						// receives through static AppConfig.dynamicItem.
						AppConfig.dynamicItem = dynamicItem;
						startActivity(intent);
					}
				});

				dynamicContainer.addView(child);
			}

		}
	}

	/**
	 * The raw text of the last successful list reply, forwarded to ModifyActivity.
	 */
	String responseJson = "";
	/**
	 * Handles only what == 1 with a String payload. A status above zero counts as success, and the
	 * lists come from res.tagList and res.dynamicList.
	 */
	Handler responseHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					try {
						JSONObject obj = new JSONObject((String) msg.obj);
						if (obj.getInt("status") > 0) {// 逻辑成功
							// Stored before the arrays are read, so a reply that later fails to
							// parse is still kept here.
							responseJson = (String) msg.obj;
							JSONArray tagList = obj.getJSONObject("res")
									.getJSONArray("tagList");
							JSONArray dynamicList = obj.getJSONObject("res")
									.getJSONArray("dynamicList");

							// Clearing happens only after both arrays are found, so a reply
							// missing either key leaves the previous lists intact.
							tagItems.clear();
							dynamicItems.clear();
							for (int i = 0; i < tagList.length(); i++) {
								tagItems.add((TagItem) BaseRequest.Reflect(
										tagList.getJSONObject(i),
										TagItem.class));
							}

							for (int i = 0; i < dynamicList.length(); i++) {
								dynamicItems
										.add((DtItem) BaseRequest.Reflect(
												dynamicList.getJSONObject(i),
												DtItem.class));
							}

							renderLists();

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Searches only inside dynamicContainer; if no view carries the tag, for example after the row
	 * is gone, the bitmap is dropped.
	 */
	Handler imageHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			ImageView imgView = (ImageView) dynamicContainer.findViewWithTag(msg
					.getData().get("name"));
			if (imgView != null) {
				imgView.setImageBitmap((Bitmap) msg.obj);
			}
		};
	};

	/**
	 * Redraws the header on every resume from the same userInfo, but does not request the lists
	 * again.
	 */
	@Override
	public void onResume() {
		super.onResume();
		doview();
	}
}
