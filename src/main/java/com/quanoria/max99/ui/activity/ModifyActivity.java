/*
 * Lets the user edit nickname, signature, sex and avatar, and shows a tag list passed in as JSON.
 * onCreate binds the views, and doview fills them from the stored UserInfo and the intent's "str"
 * extra. Nickname and signature are edited in child screens returned through onActivityResult, sex
 * through a popup, and the avatar through pick or camera, then crop and decode into photoBitmap.
 * With a new photo, saving takes two steps: the upload reply (what 2) supplies the avatar URL for
 * the profile update, and its reply (what 1) refreshes user data and closes the screen.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.http.api.BaseRequest;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.ui.model.TagItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.ui.widget.MyTextView;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyActivity extends BaseActivity implements View.OnClickListener{

	MyTextView tagCountText,tagText1,tagText2,tagText3,tagText4,signText,nickText,sexText,uidText,timeText;
	CircleImageView avatarImage;
	LinearLayout layout1,layout2,layout3,layout4,tagLayout1,tagLayout2;
	UserInfo userInfo;
	/**
	 * sex holds "1" for 男 or "2" for 女 as set by the sex popup; tagJson is the raw reply taken
	 * from the intent.
	 */
	String sex = "1",tagJson = "";
	/**
	 * Filled once from tagJson in doview; at most the first four entries are shown.
	 */
	List<TagItem> tags = new ArrayList<TagItem>();
	ModifyActivity activity;
	/**
	 * Values sent on save; they start from UserInfo and change when the child screens return.
	 */
	String nickname,sign;
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// A positive status means the profile was saved; refinfo gets the returned res
				// object before the screen closes, otherwise any error string is shown.
				if(msg.obj != null){
					try {
						JSONObject jObject = new JSONObject((String) msg.obj);
						if(jObject.getInt("status") > 0){
							showToast("修改成功");
							UserRequest.refinfo(activity,jObject.getJSONObject("res"), false);
							finish();
						} else if(!jObject.isNull("error")){
							showToast(jObject.getString("error"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			case 2:
				if(msg.obj != null){
					try {
						JSONObject jObject = new JSONObject((String) msg.obj);
						// The upload reply's res is used as the new avatar URL for the profile
						// update, whose reply then comes back as what 1.
						if(jObject.getInt("status") > 0){
							String url = jObject.getString("res");
							UserRequest.Modify(activity, nickname, url, sex, sign, true, handler);
						} else if(!jObject.isNull("error")){
							showToast(jObject.getString("error"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Shows tag slots by count: 0 hides both tag layouts, 1 fills the first text and hides
	 * layout2, 3 fills three texts and hides layout4, and 4 fills all four. Counts above four hit
	 * default and change nothing.
	 */
	private void handleBackPress() {
		switch (tags.size()) {
		case 0:
			tagLayout1.setVisibility(View.GONE);
			tagLayout2.setVisibility(View.GONE);
			break;
		case 1:
			tagLayout1.setVisibility(View.VISIBLE);
			layout2.setVisibility(View.GONE);
			tagText1.setText(tags.get(0).getName());
			tagLayout2.setVisibility(View.GONE);
			break;
		case 2:
			tagLayout1.setVisibility(View.VISIBLE);
			tagText1.setText(tags.get(0).getName());
			tagText2.setText(tags.get(1).getName());
			tagLayout2.setVisibility(View.GONE);
			break;
		case 3:
			tagLayout1.setVisibility(View.VISIBLE);
			tagText1.setText(tags.get(0).getName());
			tagText2.setText(tags.get(1).getName());
			tagText3.setText(tags.get(2).getName());
			layout4.setVisibility(View.GONE);
			tagLayout2.setVisibility(View.VISIBLE);
			break;
		case 4:
			tagLayout1.setVisibility(View.VISIBLE);
			tagText1.setText(tags.get(0).getName());
			tagText2.setText(tags.get(1).getName());
			tagText3.setText(tags.get(2).getName());
			tagText4.setText(tags.get(3).getName());
			tagLayout2.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify);
		activity = this;
		userInfo = new UserInfo(activity);
		// Cleared so that save reuses the existing avatar URL until a new photo is cropped.
		photoBitmap = null;
		// May be null, in which case doview skips the tag list.
		tagJson = getIntent().getStringExtra("str");

		findViewById(R.id.img_back).setOnClickListener(activity);
		findViewById(R.id.tv_save).setOnClickListener(activity);
		findViewById(R.id.rl_2).setOnClickListener(activity);
		findViewById(R.id.rl_0).setOnClickListener(activity);
		findViewById(R.id.rl_1).setOnClickListener(activity);
		findViewById(R.id.rl_3).setOnClickListener(activity);
		avatarImage = (CircleImageView) findViewById(R.id.img_user);
		avatarImage.setOnClickListener(activity);
		avatarImage.setBorderColor(getResources().getColor(R.color.white));
		avatarImage.setBorderWidth(3);
		signText = (MyTextView) findViewById(R.id.tv_sign);
		nickText = (MyTextView) findViewById(R.id.tv_nick);
		sexText = (MyTextView) findViewById(R.id.tv_sex);
		uidText = (MyTextView) findViewById(R.id.tv_uid);
		timeText = (MyTextView) findViewById(R.id.tv_time);
		tagText1 = (MyTextView) findViewById(R.id.tv_tag1);
		tagText2 = (MyTextView) findViewById(R.id.tv_tag2);
		tagText3 = (MyTextView) findViewById(R.id.tv_tag3);
		tagText4 = (MyTextView) findViewById(R.id.tv_tag4);
		tagCountText = (MyTextView) findViewById(R.id.tv_tagcount);
		layout1 = (LinearLayout) findViewById(R.id.ll1);
		layout2 = (LinearLayout) findViewById(R.id.ll2);
		layout3 = (LinearLayout) findViewById(R.id.ll3);
		layout4 = (LinearLayout) findViewById(R.id.ll4);
		tagLayout1 = (LinearLayout) findViewById(R.id.ll_tag1);
		tagLayout2 = (LinearLayout) findViewById(R.id.ll_tag2);

		doview();
	}
	public void doview(){
		// An empty signature shows a prompt text instead of the stored value.
		if(CommonUtils.StrIsNull(userInfo.getSign()))
			signText.setText("编辑个性签名");
		else
			signText.setText(userInfo.getSign());
		nickname = userInfo.getNickname();
		sign = userInfo.getSign();
		nickText.setText(userInfo.getNickname());
		timeText.setText(userInfo.getCreate_time());
		tagCountText.setText(userInfo.getTags_count());
		// Any sex value other than "1" is displayed as 女.
		sex = userInfo.getSex();
		if("1".equals(userInfo.getSex()))
			sexText.setText("男");
		else
			sexText.setText("女");
		// The uid nick is preferred; the plain uid shows only when the nick is empty.
		if(CommonUtils.StrIsNull(userInfo.getUidnick()))
			uidText.setText(userInfo.getUidd());
		else
			uidText.setText(userInfo.getUidnick());
		BitmapLoader.loadBitmap(activity,userInfo.getAvatar(), new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				avatarImage.setImageBitmap((Bitmap) msg.obj);
			}
		});

		if(tagJson != null){
			try {
				JSONObject response = new JSONObject(tagJson);
				// Tags are parsed only when status is positive; each entry of res.tagList is
				// mapped to a TagItem by BaseRequest.Reflect before the layouts are updated.
				if(response.getInt("status") > 0)
				{
					JSONArray list = response
							.getJSONObject("res").getJSONArray("tagList");
					for (int i = 0; i < list.length(); i++) {
						tags.add((TagItem) BaseRequest.Reflect(list
								.getJSONObject(i), TagItem.class));
					}
					handleBackPress();
				}
			} catch (JSONException e) {
				// A malformed reply keeps any tags added before the failure but leaves the layouts
				// untouched.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.img_user:
			showpop();
			break;
		case R.id.tv_save:
			// Values are reread from the texts, so an empty nickname stops the save before any
			// request is sent.
			nickname = nickText.getText().toString();
			if(CommonUtils.StrIsNull(nickname)){
				showToast("请填写昵称~");
				return;
			}
			sign = signText.getText().toString();
			// With a new photo the upload goes first and the update follows from the handler;
			// otherwise the current avatar URL is sent again.
			if(photoBitmap != null){
				String imgStr = bitmapToBase64(photoBitmap);
				UserRequest.RegistImg(activity, imgStr, true, handler);
			} else {
				UserRequest.Modify(activity, nickname, userInfo.getAvatar(), sex, sign, true, handler);
			}
			break;
		case R.id.rl_0:
			Intent intent = new Intent(activity,XgSignActivity.class);
			intent.putExtra("str",signText.getText().toString());
			// Request codes 5 and 6 are matched in onActivityResult, where the returned "str"
			// extra replaces sign or nickname.
			startActivityForResult(intent, 5);
			break;
		case R.id.rl_1:
			Intent intent1 = new Intent(activity,XgNickActivity.class);
			intent1.putExtra("str",nickText.getText().toString());
			startActivityForResult(intent1, 6);
			break;
		case R.id.rl_2:
			showpopsex();
			break;
		case R.id.rl_3:
			// Started without a result, so tag edits made there are not read back into this
			// screen.
			startActivity(new Intent(activity,TagListModifyActivity.class));
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, leaving every edited value unchanged.
		if(resultCode == RESULT_OK)
		{
			switch (requestCode) {
			// Code 1 carries a picked image URI and code 2 a camera shot saved as userprofile.jpg
			// under the SD card path; both go to cropPhoto.
			case 1:
				if(data != null && data.getData() != null){
					cropPhoto(data.getData());
				}
				break;
			case 2:
				if(tempImageFile == null){
					tempImageFile = new File(AppConfig.getSDCardPath(this) + "/userprofile.jpg");
				}
				cropPhoto(Uri.fromFile(tempImageFile));
				break;
			// The crop result is decoded from profileImagePath at inSampleSize 2, halving each
			// side (for example 640x640 becomes 320x320), and kept in photoBitmap for the upload.
			case 12:
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inSampleSize = 2;
				photoBitmap = BitmapFactory.decodeFile(profileImagePath,
						opts);
				avatarImage.setImageBitmap(photoBitmap);
				break;
			case 5://个性签名
				sign = data.getStringExtra("str");
				signText.setText(sign);
				break;
			case 6://昵称
				nickname = data.getStringExtra("str");
				nickText.setText(nickname);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Reuses the pop_camear layout with its first two texts relabeled for sex; the third only
	 * dismisses.
	 */
	public void showpopsex(){
		final View v = LayoutInflater.from(this).inflate(
				R.layout.pop_camear, null);
		final PopupWindow popupWindow = new PopupWindow(v,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
		// A background drawable is set so that touches outside the popup can dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		TextView tv1 = (TextView) v.findViewById(R.id.tv1);
		TextView tv2 = (TextView) v.findViewById(R.id.tv2);
		tv1.setText("男");
		tv2.setText("女");
		tv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sex = "1";
				sexText.setText("男");
				popupWindow.dismiss();
			}
		});
		tv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sex = "2";
				sexText.setText("女");
				popupWindow.dismiss();
			}
		});
		v.findViewById(R.id.tv3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		popupWindow.setAnimationStyle(R.style.pop_camear);
		popupWindow.showAsDropDown(v);
	}
}
