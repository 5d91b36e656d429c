/*
 * Lets the user edit a shop profile (nickname, signature, sex, online and offline hourly prices, a
 * background image and a four-slot photo album) and submit it in one request. onCreate fills the
 * screen from the shared NewUserInfoFragment.zone, a local UserInfo and a JSON string passed in
 * the "str" intent extra, which holds the tag list. Text values are edited in child activities and
 * come back through onActivityResult by request code. Images come back through a crop step and are
 * kept as base64 strings in photos. On save, the handler reads the server's JSON reply, refreshes
 * the shared zone and closes the screen on success.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.BaseRequest;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.ui.fragment.NewUserInfoFragment;
import com.quanoria.max99.ui.model.TagItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.model.UserZone;
import com.quanoria.max99.ui.widget.MyTextView;
import com.quanoria.max99.ui.widget.RoundAngleImageView;
import com.quanoria.max99.ui.widget.draggridview.DragGridView;
import com.quanoria.max99.ui.widget.draggridview.DragSortAdapter;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CheckUtils;
import com.quanoria.max99.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyShopActivity extends BaseActivity implements OnClickListener {

	LinearLayout layoutRow1, layoutRow2, layoutRow3, layoutRow4,
			layoutTagRow1, layoutTagRow2;

	ImageView bgImageView, changeImageView;
	ScrollView scrollView;
	DragGridView gridView;
	ModifyShopActivity activity;

	String nickname, sign;

	UserInfo userInfo;

	MyTextView signView, nickView, sexView, uidView, timeView,
			tag1View, tag2View, tag3View, tag4View, tagCountView;

	/**
	 * Sex code sent on save, either "1" or "2"; doview overwrites this default with the stored
	 * user's value and the sex popup changes it.
	 */
	String sex = "1";

	PhotoGridAdapter photoAdapter;
	/**
	 * Intent extra with a status/res/tagList reply; when it is null, no tags are parsed and the
	 * tag rows keep their layout visibility.
	 */
	String shopJson = "";

	/**
	 * Target of the next image pick: -1 means the background image, otherwise the tapped grid
	 * slot; set before a popup opens and read in onActivityResult.
	 */
	int selectedIndex = -1;
	/**
	 * Entries are either http URLs of existing album images or base64 strings of newly cropped
	 * ones; getView and the save step tell them apart.
	 */
	List<String> photos = new ArrayList<String>(4);
	/**
	 * Stays null until a new background is cropped, so saving without one sends an empty
	 * background string.
	 */
	Bitmap bgBitmap;
	TextView onlinePriceView, offlinePriceView;

	/**
	 * Receives JSON reply strings on the main thread; message 1 applies a successful save and
	 * message 2 passes a returned profile value on to UserRequest.Modify.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					try {
						JSONObject json = new JSONObject((String) msg.obj);
						int status = json.getInt("status");
						if (status > 0) {

							showToast("修改成功");

							// Stores the returned user record, then replaces the shared zone that
							// onCreate and doview read, before the screen closes.
							UserRequest.refinfo(activity,
									json.getJSONObject("res"), false);

							NewUserInfoFragment.zone = (UserZone) BaseRequest.Reflect(
									json.getJSONObject("res"), UserZone.class);

							finish();
						} else {
							if (!json.isNull("error")) {
								showToast(json.getString("error"));
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				break;
			case 2:

				if (msg.obj != null) {
					try {
						JSONObject json = new JSONObject((String) msg.obj);
						int status = json.getInt("status");
						if (status > 0) {
							// The "res" value is forwarded as the profile argument, together with
							// the nickname, sex and sign currently held in the fields, and the
							// reply comes back to this same handler.
							String profile = json.getString("res");
							UserRequest.Modify(activity, nickname, profile,
									sex, sign, true, handler);
						} else {
							if (!json.isNull("error")) {
								showToast(json.getString("error"));
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				break;
			}
		};
	};

	// Shows the loaded tags in the tag rows
	private void handleBackPress() {
		// Handles 0 to 4 tags; any larger count matches no case and leaves the rows as they were,
		// so only the first four tags could ever be shown.
		switch (tags.size()) {
		case 0:
			layoutTagRow1.setVisibility(View.GONE);
			layoutTagRow2.setVisibility(View.GONE);
			break;
		case 1:
			layoutTagRow1.setVisibility(View.VISIBLE);
			layoutRow2.setVisibility(View.GONE);
			tag1View.setText(tags.get(0).getName());
			layoutTagRow2.setVisibility(View.GONE);
			break;
		case 2:
			layoutTagRow1.setVisibility(View.VISIBLE);
			tag1View.setText(tags.get(0).getName());
			tag2View.setText(tags.get(1).getName());
			layoutTagRow2.setVisibility(View.GONE);
			break;
		case 3:
			layoutTagRow1.setVisibility(View.VISIBLE);
			tag1View.setText(tags.get(0).getName());
			tag2View.setText(tags.get(1).getName());
			tag3View.setText(tags.get(2).getName());
			layoutRow4.setVisibility(View.GONE);
			layoutTagRow2.setVisibility(View.VISIBLE);
			break;
		case 4:
			layoutTagRow1.setVisibility(View.VISIBLE);
			tag1View.setText(tags.get(0).getName());
			tag2View.setText(tags.get(1).getName());
			tag3View.setText(tags.get(2).getName());
			tag4View.setText(tags.get(3).getName());
			layoutTagRow2.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			// This result carries a content URI; a missing intent or URI ends the case with
			// nothing cropped.
			case 1:
				if (data == null || data.getData() == null)
					break;
				if (selectedIndex == -1) {
					cropPhotoBg(data.getData());
					return;
				}

				cropPhoto(data.getData());
				break;

			case 2:
				// When tempImageFile is null, it is rebuilt as userprofile.jpg under
				// AppConfig.getSDCardPath before being handed to the crop step.
				if (tempImageFile == null)
					tempImageFile = new File(
							AppConfig.getSDCardPath(activity)
									+ "/userprofile.jpg");
				if (selectedIndex == -1) {
					cropPhotoBg(Uri.fromFile(tempImageFile));
					return;
				}
				cropPhoto(Uri.fromFile(tempImageFile));
				break;
			case 5:
				// Child editors return the edited text in the "str" extra; the field is updated as
				// well as the label, because save reads these fields.
				sign = data.getStringExtra("str");
				signView.setText(sign);
				break;
			case 6:
				nickname = data.getStringExtra("str");
				nickView.setText(nickname);
				break;
			case 7:
				// Both the two-row label and the single-row priceView are updated, so whichever
				// price layout doview chose shows the new value.
				onlinePrice = data.getStringExtra("str");
				onlinePriceView.setText("线上 " + onlinePrice + "元/小时");
				priceView.setText("线上 " + onlinePrice + "元/小时");
				break;
			case 8:
				offlinePrice = data.getStringExtra("str");
				offlinePriceView.setText("线下 " + offlinePrice + "元/小时");
				priceView.setText("线下 " + offlinePrice + "元/小时");
				break;
			case 12:
				// Decodes the image at profileImagePath and routes it by selectedIndex to either
				// the background or the album.
				BitmapFactory.Options options = new BitmapFactory.Options();

				photoBitmap = BitmapFactory.decodeFile(profileImagePath,
						options);

				if (selectedIndex == -1) {
					// update background
					bgImageView.setImageBitmap(photoBitmap);
					bgBitmap = photoBitmap;
				} else {
					// The cropped photo replaces the tapped slot as base64, or is appended when
					// the tapped cell lies past the end of the list.
					if (selectedIndex < photos.size()) {
						photos.set(selectedIndex, bitmapToBase64(photoBitmap));
					} else {
						photos.add(bitmapToBase64(photoBitmap));
					}
					photoAdapter.notifyDataSetChanged();
				}

				break;

			}
		}
	}

	void deleteSelectedPhoto() {
		// Refuses to remove the last remaining photo, so the album never drops below one entry
		// through this path.
		if (photos.size() == 1) {
			Toast.makeText(activity, "至少需要保留一张图片", Toast.LENGTH_SHORT).show();
		} else {
			photos.remove(selectedIndex);
			photoAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {

		case R.id.img_back:

			finish();
			break;
		case R.id.img_user:
			showpop();
			break;
		case R.id.tv_delete:

			deleteSelectedPhoto();
			cameraPopup.dismiss();
			break;

		case R.id.rl_0:

			intent = new Intent(activity, XgSignActivity.class);
			intent.putExtra("str", signView.getText().toString());
			startActivityForResult(intent, 5);
			break;
		case R.id.rl_1:
			intent = new Intent(activity, XgNickActivity.class);
			intent.putExtra("str", nickView.getText().toString());
			startActivityForResult(intent, 6);
			break;
		case R.id.rl_2:

			showpopsex();
			break;
		case R.id.rl_3:
			intent = new Intent(activity, TagListModifyActivity.class);
			activity.startActivity(intent);
			break;
		// Gathers the nickname (required), sign, background and album, then sends them in one
		// updateAnchorDetail call whose reply arrives as handler message 1.
		case R.id.tv_save:
			nickname = nickView.getText().toString();

			if (CommonUtils.StrIsNull(nickname)) {
				showToast("请填写昵称~");
				break;
			}
			sign = signView.getText().toString();

			// An empty string tells the request that no new background was chosen.
			String base64 = "";
			if (bgBitmap != null) {
				base64 = bitmapToBase64(bgBitmap);
			}

			// Blank slots are skipped, so ["a", "", "b"] builds "a,b," here and becomes "a,b"
			// after the trailing comma is cut.
			String photoBase64 = "";
			for (int i = 0; i < photos.size(); i++) {
				if (!CommonUtils.StrIsNull(photos.get(i))) {
					photoBase64 += photos.get(i) + ",";
				}
			}

			if (photoBase64.endsWith(",")) {
				photoBase64 = photoBase64.substring(0,
						photoBase64.length() - 1);
			}
			// Prices go up in hundredths as a double string: "12.5" becomes 12.5 * 100 = 1250,
			// rounded and cast to 1250.0, sent as "1250.0".
			UserRequest.updateAnchorDetail(activity, nickname,
					userInfo.getAvatar(), sex, sign, base64, photoBase64,
					(double) Math.round(Double.valueOf(onlinePrice) * 100) + "",
					(double) Math.round(Double.valueOf(offlinePrice) * 100) + "", true, handler);
			break;

		case R.id.tv_online:

			intent = new Intent(activity, XgNickActivity.class);
			intent.putExtra("str", onlinePrice);
			intent.putExtra("type", "7");
			startActivityForResult(intent, 7);
			break;
		case R.id.tv_offline:

			intent = new Intent(activity, XgNickActivity.class);
			intent.putExtra("str", offlinePrice);
			intent.putExtra("type", "8");
			startActivityForResult(intent, 8);
			break;
		}
	}

	String onlinePrice, offlinePrice;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_modify_shop);
		activity = this;
		userInfo = new UserInfo(activity);
		photoBitmap = null;

		shopJson = getIntent().getStringExtra("str");

		scrollView = (ScrollView) findViewById(R.id.sv);
		gridView = (DragGridView) findViewById(R.id.gridview);

		// While a finger is down on the grid, the scroll view is told not to intercept, so a drag
		// reorders photos rather than scrolling; returning false lets the grid still handle the
		// event.
		gridView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					scrollView.requestDisallowInterceptTouchEvent(false);
				} else {
					scrollView.requestDisallowInterceptTouchEvent(true);
				}
				return false;
			}
		});
		// Building the adapter also fills photos from zone.getAlbumimgs(), so the shared zone must
		// already be set when this activity starts.
		photoAdapter = new PhotoGridAdapter(activity);
		gridView.setAdapter(photoAdapter);
		bgImageView = (ImageView) findViewById(R.id.img_bg);
		changeImageView = (ImageView) findViewById(R.id.img_change);
		// The background starts out as the zone's current image; bgBitmap stays null here, so an
		// unchanged background is not re-sent on save.
		BitmapLoader.loadBitmap(activity, NewUserInfoFragment.zone.getBackground(), new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				bgImageView.setImageBitmap((Bitmap) msg.obj);
			};
		});

		findViewById(R.id.img_back).setOnClickListener(activity);
		findViewById(R.id.tv_save).setOnClickListener(activity);
		findViewById(R.id.rl_2).setOnClickListener(activity);
		findViewById(R.id.rl_0).setOnClickListener(activity);
		findViewById(R.id.rl_1).setOnClickListener(activity);

		findViewById(R.id.rl_3).setOnClickListener(activity);

		signView = (MyTextView) findViewById(R.id.tv_sign);
		nickView = (MyTextView) findViewById(R.id.tv_nick);
		sexView = (MyTextView) findViewById(R.id.tv_sex);
		uidView = (MyTextView) findViewById(R.id.tv_uid);
		timeView = (MyTextView) findViewById(R.id.tv_time);
		tag1View = (MyTextView) findViewById(R.id.tv_tag1);
		tag2View = (MyTextView) findViewById(R.id.tv_tag2);
		tag3View = (MyTextView) findViewById(R.id.tv_tag3);
		tag4View = (MyTextView) findViewById(R.id.tv_tag4);
		priceView = (TextView) findViewById(R.id.tv_price1);
		tagCountView = (MyTextView) findViewById(R.id.tv_tagcount);

		offlinePriceView = (TextView) findViewById(R.id.tv_offline);
		onlinePriceView = (TextView) findViewById(R.id.tv_online);

		offlinePriceView.setOnClickListener(this);
		onlinePriceView.setOnClickListener(this);

		layoutRow1 = (LinearLayout) findViewById(R.id.ll1);
		layoutRow2 = (LinearLayout) findViewById(R.id.ll2);
		layoutRow3 = (LinearLayout) findViewById(R.id.ll3);
		layoutRow4 = (LinearLayout) findViewById(R.id.ll4);

		layoutTagRow1 = (LinearLayout) findViewById(R.id.ll_tag1);
		layoutTagRow2 = (LinearLayout) findViewById(R.id.ll_tag2);

		// Choosing the change button targets the background, which is why selectedIndex is reset
		// to -1 before the picker popup opens.
		changeImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				selectedIndex = -1;
				showpop();
			}
		});

		// The tapped position can lie past the end of photos, in which case a cropped image is
		// appended instead of replacing a slot.
		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				selectedIndex = position;
				showPhotoActionPop();
			}
		});

		// Must run after every view lookup above, since doview writes into priceView, the tag
		// views and the other labels.
		doview();

	}

	/**
	 * Label of the single price row, used when one of the two prices is "0"; the two-row layout
	 * uses onlinePriceView and offlinePriceView.
	 */
	TextView priceView;

	public void doview() {

		onlinePrice = CommonUtils.toDouble(NewUserInfoFragment.zone.getPrice());
		offlinePrice = CommonUtils.toDouble(NewUserInfoFragment.zone.getOfflineprice());

		// A price of exactly "0" means that mode is off: only the other price is shown, in the
		// single row, and tapping that row edits it. Both prices non-zero show both rows.
		if ("0".equals(offlinePrice)) {

			findViewById(R.id.rl_price).setVisibility(View.GONE);
			findViewById(R.id.rl_price1).setVisibility(View.VISIBLE);

			priceView.setText("线上   " + onlinePrice + "元/小时");

			findViewById(R.id.rl_price1).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(activity,
									XgNickActivity.class);
							intent.putExtra("str", onlinePrice);
							intent.putExtra("type", "7");
							startActivityForResult(intent, 7);
						}
					});

		} else if ("0".equals(onlinePrice)) {

			findViewById(R.id.rl_price).setVisibility(View.GONE);
			findViewById(R.id.rl_price1).setVisibility(View.VISIBLE);

			priceView.setText("线下   " + offlinePrice + "元/小时");
			findViewById(R.id.rl_price1).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(activity,
									XgNickActivity.class);
							intent.putExtra("str", offlinePrice);
							intent.putExtra("type", "8");
							startActivityForResult(intent, 8);
						}
					});

		} else {

			findViewById(R.id.rl_price1).setVisibility(View.GONE);
			findViewById(R.id.rl_price).setVisibility(View.VISIBLE);

			onlinePriceView.setText("线上   " + onlinePrice + "元/小时");
			offlinePriceView.setText("线下   " + offlinePrice + "元/小时");
		}

		// The sign label falls back to a placeholder prompt when the stored signature is blank,
		// while the sign field still holds the stored value.
		if (CommonUtils.StrIsNull(userInfo.getSign())) {
			signView.setText("编辑个性签名");
		} else {
			signView.setText(userInfo.getSign());
		}
		nickname = userInfo.getNickname();
		sign = userInfo.getSign();

		nickView.setText(userInfo.getNickname());
		timeView.setText(userInfo.getCreate_time());

		tagCountView.setText(userInfo.getTags_count());
		sex = userInfo.getSex();
		if ("1".equals(userInfo.getSex())) {
			sexView.setText("男");
		} else {
			sexView.setText("女");
		}
		uidView.setText(userInfo.getUidd());

		// Only a positive status reads res.tagList; each element is reflected into a TagItem and
		// appended to tags before the rows are drawn.
		if (shopJson != null) {

			JSONObject json;
			try {
				json = new JSONObject(shopJson);
				int status = json.getInt("status");
				if (status > 0) {

					JSONObject result = json.getJSONObject("res");
					JSONArray array = result.getJSONArray("tagList");
					for (int i = 0; i < array.length(); i++) {
						TagItem item = (TagItem) BaseRequest.Reflect(
								array.getJSONObject(i), TagItem.class);
						tags.add(item);
					}

					handleBackPress();
				}
			} catch (JSONException e) {

				e.printStackTrace();
			}

		}

	}

	/**
	 * Filled by doview from shopJson and shown by handleBackPress.
	 */
	List<TagItem> tags = new ArrayList<TagItem>();

	/**
	 * Builds a new popup on each call and stores it in cameraPopup, the same field the tv_delete
	 * branch of onClick dismisses.
	 */
	public void showPhotoActionPop() {
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.pop_photo_action, null);

		cameraPopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, false);
		cameraPopup.setBackgroundDrawable(new BitmapDrawable());
		cameraPopup.setOutsideTouchable(true);
		cameraPopup.setFocusable(true);
		contentView.findViewById(R.id.tv1).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						toGetLocalImage();
						cameraPopup.dismiss();
					}
				});
		contentView.findViewById(R.id.tv2).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						toGetCameraImage();
						cameraPopup.dismiss();
					}
				});
		contentView.findViewById(R.id.tv3).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						cameraPopup.dismiss();
					}
				});
		// The delete option is hidden when the tapped slot is past the end of photos or empty, so
		// deletion only applies to an existing photo.
		if (photos.size() <= selectedIndex
				|| CheckUtils.isEmpty(photos.get(selectedIndex))) {
			contentView.findViewById(R.id.tv_delete).setVisibility(View.GONE);
		}
		contentView.findViewById(R.id.tv_delete).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {

						deleteSelectedPhoto();
						cameraPopup.dismiss();

					}
				});
		cameraPopup.setAnimationStyle(R.style.pop_camear);
		cameraPopup.showAsDropDown(contentView);
	}

	/**
	 * The chosen code goes into sex and is only sent when the user saves.
	 */
	public void showpopsex() {
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.pop_camear, null);
		final PopupWindow pop = new PopupWindow(contentView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		TextView tv1 = (TextView) contentView.findViewById(R.id.tv1);
		TextView tv2 = (TextView) contentView.findViewById(R.id.tv2);
		tv1.setText("男");
		tv2.setText("女");

		tv1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				sex = "1";
				sexView.setText("男");
				pop.dismiss();
			}
		});
		tv2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				sex = "2";
				sexView.setText("女");
				pop.dismiss();
			}
		});
		contentView.findViewById(R.id.tv3).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						pop.dismiss();
					}
				});
		pop.setAnimationStyle(R.style.pop_camear);
		pop.showAsDropDown(contentView);
	}

	/**
	 * Always shows four cells backed by the activity's photos list, and lets DragGridView reorder
	 * them and hide the cell being dragged.
	 */
	public class PhotoGridAdapter extends BaseAdapter implements
			DragSortAdapter {

		private LayoutInflater inflater;
		private Context context;

		public PhotoGridAdapter(Context context) {

			// Adds every album entry from the shared zone to photos; an entry that fails to read
			// is skipped after its stack trace is printed.
			for (int i = 0; i < NewUserInfoFragment.zone.getAlbumimgs().length(); i++) {
				try {
					photos.add(NewUserInfoFragment.zone.getAlbumimgs().getString(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// The count is fixed at four, so cells past the end of photos show the placeholder
			// image.
			return 4;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * The grid passed to the latest getView call; imageHandler searches it for the view that
		 * should receive a loaded bitmap.
		 */
		ViewGroup parent;

		/**
		 * Finds the target view by the "name" entry of the message bundle, so an image is only set
		 * when that entry equals the tag given in getView; a view that is no longer present is
		 * skipped.
		 */
		Handler imageHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				ImageView imageView = (ImageView) parent
						.findViewWithTag(msg.getData().get("name"));
				if (imageView != null) {
					imageView.setImageBitmap((Bitmap) msg.obj);
				}
			}
		};

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			this.parent = parent;

			// A new cell is inflated on every call and convertView is not reused.
			View view = inflater.inflate(R.layout.item_grid_user_modify, null);
			RoundAngleImageView imageView = (RoundAngleImageView) view
					.findViewById(R.id.img);

			// Entries starting with "http" are loaded from the network and tagged with URL plus
			// position; any other non-blank entry is decoded as base64.
			if (photos.size() > position
					&& !CommonUtils.StrIsNull(photos.get(position))) {
				if (photos.get(position).startsWith("http")) {
					imageView.setTag(photos.get(position) + position);
					BitmapLoader.loadBitmap(context, photos.get(position),
							true, position, imageHandler);
				} else {
					imageView.setImageBitmap(base64ToBitmap(photos
							.get(position)));
				}
			} else {
				imageView.setImageResource(R.drawable.ic_modify_grid_bg);
			}

			// Hides the dragged cell's original place while DragGridView shows the dragged copy.
			if (position == hideIndex) {
				view.setVisibility(View.INVISIBLE);
			}

			return view;
		}

		/**
		 * Position of the cell hidden during a drag, or -1 when none is hidden.
		 */
		private int hideIndex = -1;

		@Override
		public void reorderItems(int oldindex, int newindex) {

			// A move to or from a slot past the end of photos is ignored, so drags only reorder
			// existing photos.
			if (newindex >= photos.size() || oldindex >= photos.size()) {
				return;
			}
			// Moves the item by adjacent swaps, shifting the others by one: moving 0 to 2 in
			// [A,B,C,D] gives [B,A,C,D], then [B,C,A,D].
			String object = photos.get(oldindex);
			if (oldindex < newindex) {
				for (int i = oldindex; i < newindex; i++) {
					Collections.swap(photos, i, i + 1);
				}
			} else if (oldindex > newindex) {
				for (int i = oldindex; i > newindex; i--) {
					Collections.swap(photos, i, i - 1);
				}
			}
			// Writes the moved item into its target slot; after the swaps above it is already
			// there.
			photos.set(newindex, object);
		}

		@Override
		public void setHideItem(int hidePosition) {
			this.hideIndex = hidePosition;
			notifyDataSetChanged();
		}

	}

}
