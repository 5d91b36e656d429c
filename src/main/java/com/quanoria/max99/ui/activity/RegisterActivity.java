/*
 * Registers an account from an avatar, nickname, email, password and gender. Tapping the register
 * text checks the fields in order and shows a confirmation popup; confirming there uploads the
 * avatar as base64. The upload reply (message 2 on handler) supplies the stored image path that
 * the registration request then sends, and that request's reply (message 1) saves the returned
 * user data and closes the screen. The avatar arrives through onActivityResult, where picked or
 * captured images are cropped and the cropped file is decoded into photoBitmap.
 */
package com.quanoria.max99.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.util.CommonUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements OnClickListener {

	RegisterActivity activity;

	ImageView avatarImage;

	RadioButton manRadio, womanRadio;

	EditText nickEdit, emailEdit, passwordEdit;

	String nickname, email, password, gender = "1";// 1男，2女

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only successful results are handled; a cancelled pick or crop leaves photoBitmap as it
		// was.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case 1:
				if (data != null && data.getData() != null) {
					cropPhoto(data.getData());// 剪切
				}
				break;
			case 2:
				// Falls back to userprofile.jpg under the SD card directory when no capture file
				// has been set, so the crop is always given a file URI here.
				if (tempImageFile == null)
					tempImageFile = new File(
							AppConfig.getSDCardPath(this) + "/userprofile.jpg");
				cropPhoto(Uri.fromFile(tempImageFile));// 剪切
				break;
			case 12:
				BitmapFactory.Options options1 = new BitmapFactory.Options();
				// A sample size of 2 keeps every second pixel in each direction, so a 1000x800
				// crop decodes to a 500x400 bitmap, a quarter of the memory.
				options1.inSampleSize = 2;
				photoBitmap = BitmapFactory.decodeFile(profileImagePath,
						options1);

				avatarImage.setImageBitmap(photoBitmap);
				break;

			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_user:
			hiddeKey(emailEdit);
			showpop();
			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_regist:
			// Checks stop at the first missing item, so the user sees one toast at a time; the
			// avatar comes first because its upload must succeed before the registration request
			// is sent.
			if (photoBitmap == null) {
				showToast("请上传头像~");
				return;
			}
			nickname = nickEdit.getText().toString();
			if (CommonUtils.StrIsNull(nickname)) {
				showToast("请填写昵称~");
				return;
			}
			email = emailEdit.getText().toString();
			if (CommonUtils.StrIsNull(email)) {
				showToast("请填写邮箱~");
				return;
			}
			password = passwordEdit.getText().toString();
			if (CommonUtils.StrIsNull(password)) {
				showToast("请填写密码~");
				return;
			}
			showpopcheck();
			break;
		case R.id.rb_man:
			gender = "1";
			break;
		case R.id.rb_woman:
			gender = "2";
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		activity = this;
		// photoBitmap starts null, so the avatar check in onClick fails until an image has been
		// decoded in onActivityResult.
		photoBitmap = null;

		findViewById(R.id.btn_back).setOnClickListener(activity);
		findViewById(R.id.tv_regist).setOnClickListener(activity);

		avatarImage = (ImageView) findViewById(R.id.img_user);// 头像

		manRadio = (RadioButton) findViewById(R.id.rb_man);// 男
		manRadio.setOnClickListener(activity);

		womanRadio = (RadioButton) findViewById(R.id.rb_woman);// 女
		womanRadio.setOnClickListener(activity);

		nickEdit = (EditText) findViewById(R.id.et_nick);// 昵称

		emailEdit = (EditText) findViewById(R.id.et_email);// 邮箱

		passwordEdit = (EditText) findViewById(R.id.et_password);// 密码

		avatarImage.setOnClickListener(activity);

		findViewById(R.id.tv_xieyi).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(activity, UserAgreementActivity.class));
			}
		});

	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 注册
				if (msg.obj != null) {
					try {
						JSONObject jsonObject = new JSONObject((String) msg.obj);
						// A status above zero counts as success; otherwise the server's error text
						// is shown only if the reply carries one.
						if (jsonObject.getInt("status") > 0) {
							showToast("注册成功");
							UserRequest.refinfo(activity,
									jsonObject.getJSONObject("res"), true);
							finish();
						} else {
							if (!jsonObject.isNull("error"))
								showToast(jsonObject.getString("error"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			case 2:
				if (msg.obj != null) {
					try {
						JSONObject jsonObject = new JSONObject((String) msg.obj);
						if (jsonObject.getInt("status") > 0) {
							// The registration call needs the uploaded avatar's path, which is why
							// the upload runs first and this reply starts the second request on
							// the same handler.
							String path = jsonObject.getString("res");// 头像
							UserRequest.Regist(activity, email, password,
									nickname, path, gender, true, handler);

						} else {
							if (!jsonObject.isNull("error"))
								showToast(jsonObject.getString("error"));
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

	public void showpopcheck() {
		View v = LayoutInflater.from(this).inflate(R.layout.pop_checkregist,
				null);
		final PopupWindow popWindow = new PopupWindow(v,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
		// The background drawable together with outside touch lets a tap outside the popup close
		// it.
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.setOutsideTouchable(true);
		popWindow.setFocusable(true);
		TextView emailtv = (TextView) v.findViewById(R.id.tv_email);
		TextView passwordtv = (TextView) v.findViewById(R.id.tv_password);
		emailtv.setText(email);
		passwordtv.setText(password);

		v.findViewById(R.id.tv_cancle).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						popWindow.dismiss();
					}
				});
		v.findViewById(R.id.tv_regist).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popWindow.dismiss();
				// The popup closes before the upload starts; the half-size bitmap decoded in
				// onActivityResult is what gets encoded and sent.
				String imgbase64 = bitmapToBase64(photoBitmap);

				UserRequest.RegistImg(activity, imgbase64, true, handler);
			}
		});
		popWindow.showAsDropDown(v);
	}
}
