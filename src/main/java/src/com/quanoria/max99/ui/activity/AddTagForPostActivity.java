/*
 * Final tag step of publishing a post: the intent carries the post text, image id, location, a
 * tag-list JSON and optional circle info, and the user picks 1 to 5 tags before publishing.
 * onCreate reads the extras, dolist parses the JSON into selectedTags and hotTags, then doview
 * draws both lists and handleBackPress wires the header. The shared handler takes three replies:
 * publish (what 1), adding a typed tag (what 2) and a hot-tag page (what 3). send merges the
 * selected tags from both lists into an id-to-name JSON and publishes through DynamicRequest or,
 * with circle info, through CircleApiManager.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.quanoria.max99.R;
import com.quanoria.max99.http.CircleApiManager;
import com.quanoria.max99.http.api.BaseRequest;
import com.quanoria.max99.http.api.DynamicRequest;
import com.quanoria.max99.http.model.CirclePostData;
import com.quanoria.max99.http.model.CommonData;
import com.quanoria.max99.ui.model.TagItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.AdjustableLinearLayout;
import com.quanoria.max99.ui.widget.KeywordsFlow;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.LogUtils;
import com.quanoria.max99.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布的标签页面
 */
public class AddTagForPostActivity extends BaseActivity implements OnClickListener {

	EditText input;
	KeywordsFlow hotTagsFlow;
	AdjustableLinearLayout tagContainer;

	AddTagForPostActivity activity;
	/**
	 * Non-null only when the intent carried circle info; it then becomes a locked tag and switches
	 * send to the circle publish path.
	 */
	private CirclePostData.CircleInfoEntity circleInfo;
	/**
	 * Tags shown in tagContainer. isSelect '0' is off, '1' is on, and '2' is on and locked against
	 * being tapped off.
	 */
	List<TagItem> selectedTags = new ArrayList<TagItem>();
	List<TagItem> hotTags = new ArrayList<TagItem>();

	ImageView avatarView;

	private void handleBackPress() {
		avatarView = (ImageView) findViewById(R.id.img_user);

		findViewById(R.id.tv_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		BitmapLoader.loadBitmap(activity, new UserInfo(activity).getAvatar(),
				new Handler() {
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						avatarView.setImageBitmap((Bitmap) msg.obj);
					}

				});
		findViewById(R.id.tv_right).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
	}

	void showHotTags(KeywordsFlow keywordsFlow) {
		keywordsFlow.rubKeywords();
		keywordsFlow.rubAllViews();
		for (int i = 0; i < hotTags.size(); i++) {
			keywordsFlow.feedKeyword(hotTags.get(i).getName());
		}
	}

	String tagListJson = "";
	/**
	 * Post body, location and image id from the intent, forwarded unchanged by send.
	 */
	String content = "";
	String local = "";
	String imgId = "";
	/** 发布动态需要的 */
	String tagIds = "";
	/**
	 * Hot-tag page requested last; it wraps from 9 back to 1.
	 */
	int page = 1;

	/**
	 * Must run after circleInfo is read and before doview, which draws both lists. A JSON error is
	 * only logged, keeping whatever was added before it.
	 */
	public void dolist() {
		try {
			JSONObject obj = new JSONObject(tagListJson);

			// The circle tag, if any, goes first with isSelect '2'. It can't be tapped off, and
			// send always counts it.
			TagItem cCenter = null;
			if (circleInfo != null) {
				cCenter = new TagItem(circleInfo.getTid() + "",
						circleInfo.getName(), "2", circleInfo.getLogo_url());
				selectedTags.add(cCenter);
			}

			if (obj.getInt("status") > 0) {
				JSONObject res = obj.getJSONObject("res");
				// tagIds is sent with every added tag and with the post.
				tagIds = res.getString("ids");
				LogUtils.debug(tagIds);
				TagItem mytItem;

				// Tags already selected on the server are locked to '2'. With a circle, a 'my' tag
				// with the circle's name is skipped; without one, a tag with id '0' is skipped.
				if (!res.isNull("my")) {
					JSONArray my = res.getJSONArray("my");
					for (int i = 0; i < my.length(); i++) {
						mytItem = (TagItem) BaseRequest.Reflect(
								my.getJSONObject(i), TagItem.class);
						if (mytItem.getIsSelect().equals("1")) {
							// 不可取消
							mytItem.setIsSelect("2");
						}
						if (cCenter != null) {
							if (!cCenter.getName().equals(mytItem.getName())) {
								selectedTags.add(mytItem);
							}
						} else {
							if (!mytItem.getId().equals("0")) {
								selectedTags.add(mytItem);
							}
						}

					}
				}

				if (!res.isNull("hot")) {
					JSONArray hot = res.getJSONArray("hot");
					for (int i = 0; i < hot.length(); i++) {
						hotTags.add((TagItem) BaseRequest.Reflect(
								hot.getJSONObject(i), TagItem.class));
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			/** 发布动态 */
			case 1:
				// On success the screen returns to main and the saved draft text is emptied.
				if (msg.obj != null) {
					if (DynamicRequest.getMsg(activity, msg)) {
						showToast("发布成功~");
						backToMain();
						getSharedPreferences("post_draft", Context.MODE_PRIVATE).edit()
								.putString("post_content", "").commit();
					}
				}

				break;
			/** 添加标签 */
			case 2:
				if (DynamicRequest.getMsg(activity, msg)) {
					try {
						JSONObject obj = new JSONObject((String) msg.obj);
						// 'res' holds the new tag's id. The name is read from the input when the
						// reply arrives; only then is the field cleared and the keyboard hidden.
						if (!obj.isNull("res")) {
							String tagId=obj.getString("res");
							
							TagItem tagItem=new TagItem();
							tagItem.setId(tagId);
							tagItem.setName(input.getText().toString());
							tagItem.setIsSelect("1");
							input.setText("");
							hiddeKey(input);
							

							
							// 判断是否已经存在集合中.
							boolean isExist = false;
							// A tag already listed under the same id is just switched on, so no
							// duplicate appears.
							for (int i = 0; i < selectedTags.size(); i++) {
								if (tagId.equals(selectedTags
										.get(i).getId())) {
									selectedTags.get(i)
											.setIsSelect("1");
									isExist = true;
									break;
								}
							}
							// New tags go to the front. When that makes exactly 10, the last one
							// is dropped, e.g. 9 tags plus a new one leaves 9. A longer list built
							// by dolist is not trimmed here.
							if (!isExist) {
								selectedTags.add(0,tagItem);
								if (selectedTags.size()==10) {
									selectedTags.remove(9);
								}

							}
							
							// Rebuilds every tag view so the new or reselected tag shows as
							// selected.
							inittags();
							
							
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				break;
			/** 热门标签 */
			case 3:
			
				
				if (msg.obj != null) {
					try {
						JSONObject jsonObject = new JSONObject(
								(String) msg.obj);
						if (jsonObject.getInt("status") > 0) {
							if(!jsonObject.isNull("res")){
								// Each page replaces the hot tags. An empty page other than page 1
								// resets to page 1 and requests it, while the empty list is still
								// drawn meanwhile.
								hotTags.clear();
								JSONArray jsonArray = jsonObject
										.getJSONArray("res");
								if (jsonArray.length()==0 && page!=1) {
									page=1;
									DynamicRequest.hotTagList(activity, "" + page, true, handler);
								}
								
								for (int i = 0; i < jsonArray.length(); i++) {
									hotTags.add((TagItem) BaseRequest
											.Reflect(jsonArray
													.getJSONObject(i),
													TagItem.class));
								}
								showHotTags(hotTagsFlow);
								hotTagsFlow.go2Show(1);
							}
							

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				break;
			}

			super.handleMessage(msg);
		}
	};

	public void doview() {
		input = (EditText) findViewById(R.id.et);
		tagContainer = (AdjustableLinearLayout) findViewById(R.id.ll_tag);
		hotTagsFlow = (KeywordsFlow) findViewById(R.id.kf);
		hotTagsFlow.setDuration(800l);
		hotTagsFlow.setOnItemClickListener(this);

		// hotTags is not cleared here; the what 3 reply clears it before filling it from the new
		// page.
		findViewById(R.id.tv_huan).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						page++;
						if (page == 10) {
							page = 1;
						}
						DynamicRequest.hotTagList(activity, "" + page, true, handler);
					}
				});

		input.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Blank input shows a toast and returns false, so the event is not consumed.
				// Otherwise the untrimmed text is sent with tagIds, and the reply arrives as what
				// 2.
				if (actionId == EditorInfo.IME_ACTION_DONE
						|| ((event != null) && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					if (CommonUtils.StrIsNull(input.getText().toString().trim())) {
						showToast("请输入标签~");
					} else {
						DynamicRequest.addtag(activity,tagIds,
								input.getText().toString(), true,
								handler);
						return true;
					}
				}
				return false;
			}
		});

		findViewById(R.id.tv_sendtag).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (CommonUtils.StrIsNull(input.getText().toString().trim())) {
					showToast("请输入标签~");
				} else
					DynamicRequest.addtag(activity,tagIds,
							input.getText().toString(), true,
							handler);
			}
		});
		// First draw uses the lists that dolist already filled.
		inittags();
		showHotTags(hotTagsFlow);
		hotTagsFlow.go2Show(1);
	}

	/**
	 * 显示标签
	 */
	public void inittags() {
		// Views are rebuilt from scratch, so each call shows the current isSelect values.
		tagContainer.removeAllViews();

		if (selectedTags.size() > 0) {
			for (int i = 0; i < selectedTags.size(); i++) {
				final TagItem tagItem = selectedTags.get(i);
				View v = LinearLayout.inflate(activity, R.layout.item_tag, null);
				final TextView tagView = (TextView) v.findViewById(R.id.tv_tag);
				tagView.setText(tagItem.getName());
				// Both '1' and '2' are drawn as selected.
				if (!"0".equals(tagItem.getIsSelect())) {
					tagView.setBackgroundColor(getResources().getColor(
							R.color.blue));
					tagView.setTextColor(getResources().getColor(R.color.white));
				} else {
					tagView.setBackgroundResource(R.drawable.bg_tag);
					tagView.setTextColor(getResources().getColor(R.color.blue));
				}
				tagView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// A click changes only this item and its view, without a redraw. A locked
						// '2' tag just shows a toast.
						if ("2".equals(tagItem.getIsSelect())) {
							showToast("该标签不可取消");
							return;
						} else if ("0".equals(tagItem.getIsSelect())) {
							tagView.setBackgroundColor(getResources().getColor(
									R.color.blue));
							tagView.setTextColor(getResources().getColor(
									R.color.white));
							tagItem.setIsSelect("1");
						} else {
							tagView.setBackgroundResource(R.drawable.bg_tag);
							tagView.setTextColor(getResources().getColor(
									R.color.blue));
							tagItem.setIsSelect("0");
						}
					}
				});
				tagContainer.addView(v);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Hot-cloud taps: the item's text finds the first hot tag with that name and toggles it
		// between '1' and '0'.
		if (v.getTag() != null) {
			TextView tv = (TextView) v.findViewById(R.id.tv);
			ImageView iv = (ImageView) v.findViewById(R.id.img);
			String tag = tv.getText().toString();
			TagItem tagitem;
			for (int i = 0; i < hotTags.size(); i++) {
				tagitem = hotTags.get(i);
				if (tag.equals(tagitem.getName())) {
					if ("1".equals(tagitem.getIsSelect())) {
						tv.setTextColor(getResources().getColor(R.color.white));
						tagitem.setIsSelect("0");
						iv.setVisibility(View.INVISIBLE);
					} else {
						tv.setTextColor(getResources().getColor(R.color.blue));
						tagitem.setIsSelect("1");
						iv.setVisibility(View.VISIBLE);
					}
					break;
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fatie_tag);
		activity = this;
		tagListJson = getIntent().getStringExtra("taglist");
		content = getIntent().getStringExtra("content");
		local = getIntent().getStringExtra("local");
		imgId = getIntent().getStringExtra("imgid");
		circleInfo = getIntent().getParcelableExtra("circleinfo");
		dolist();
		doview();
		handleBackPress();
	}

	/**
	 * Called through EventBus, which is registered in onStart and unregistered in onStop, so
	 * events arrive only while the screen is started. It shows the event's data and closes the
	 * screen.
	 */
	public void onEvent(CommonData msg) {
		showToast(msg.getData());
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onStart() {
		de.greenrobot.event.EventBus.getDefault().register(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}

	public void send() {
		int count = 0;
		JSONObject tag = new JSONObject();

		// Tags from the selected list count when not '0', so locked ones always count; hot tags
		// count only at '1'.
		for (int i = 0; i < selectedTags.size(); i++) {
			if (!"0".equals(selectedTags.get(i).getIsSelect())) {
				count++;
				try {
					// Keys are tag ids, so a tag picked in both lists is stored once but counted
					// twice.
					tag.put(selectedTags.get(i).getId(), selectedTags.get(i)
							.getName());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		for (int i = 0; i < hotTags.size(); i++) {
			if ("1".equals(hotTags.get(i).getIsSelect())) {
				count++;
				try {
					tag.put(hotTags.get(i).getId(), hotTags.get(i).getName());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		// E.g. two locked tags plus four hot picks give 6 and are refused.
		if (count == 0 || count > 5) {
			showToast("请选择1-5个标签");
			return;
		}
		String tagnames = tag.toString();

		// Without circle info the post goes through DynamicRequest, and its reply arrives as what
		// 1.
		if (circleInfo == null)
			DynamicRequest.AddDongtai(activity, content, imgId, local, tagIds,
					tagnames, "", true, handler);
		else {// Send it to circle.
			// Circle posts send the stored coordinates, each defaulting to '0', and the device
			// value, defaulting to empty. No handler is passed on this path.
			UserInfo userinfo = new UserInfo(this);
			String lati = new PrefsHelper(this).getValue("lat", "0");
			String longi = new PrefsHelper(this).getValue("lon", "0");
			String dev = new PrefsHelper(this).getValue("dev", "");
			LogUtils.debug(">>>>>>>tagnames" + tagnames);
			LogUtils.debug(">>>>>>>>>ids" + tagIds);
			new CircleApiManager().pubCircleInfo(userinfo.getUidd(), content,
					imgId, local, lati, longi, tagIds, tagnames, dev);

		}
	}
}
