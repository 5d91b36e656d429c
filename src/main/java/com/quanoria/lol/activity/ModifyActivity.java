/*
 * Edits the user's profile: doview fills nickname, sign, birthday, sex and avatar from UserInfo,
 * and the save button sends the edited values. When a new photo was picked, the save first uploads
 * the photo as Base64 through RegistImg. mHandler's case 2 then reads the uploaded image value and
 * calls Modify. When no photo was picked, Modify is called directly with an empty image value.
 * mHandler's case 1 stores the returned profile through refinfo and closes the screen.
 */
package com.quanoria.lol.activity;

import com.quanoria.max99.ui.activity.BaseActivity;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.quanoria.lol.data.UserInfo;
import com.quanoria.lol.network.LoginReq;
import com.quanoria.lol.until.AsynImageLoader;
import com.quanoria.lol.until.Config;
import com.quanoria.lol.until.Until;
import com.quanoria.max99.R;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 修改资料
 */
public class ModifyActivity extends BaseActivity implements View.OnClickListener {
	ModifyActivity mContext;
	EditText et_nick, et_birthday, et_sign;
	RadioButton rb_man, rb_woman;
	/**
	 * Holds "1" or "2" as sent to Modify; doview replaces this default with the stored value.
	 */
	String sex = "1";
	UserInfo mInfo;
	ImageView img_user;
	String nick, birthday, sign;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify);
		mContext = this;
		mInfo = new UserInfo(mContext);
		// photoBitmap is not declared here, so it is inherited. Clearing it means a save skips the
		// upload unless a photo is picked on this screen.
		photoBitmap = null;

		findViewById(R.id.tv_regist).setOnClickListener(mContext);
		img_user = (ImageView) findViewById(R.id.img_user);
		rb_man = (RadioButton) findViewById(R.id.rb_man);
		rb_man.setOnClickListener(mContext);
		rb_woman = (RadioButton) findViewById(R.id.rb_woman);
		rb_woman.setOnClickListener(mContext);

		et_nick = (EditText) findViewById(R.id.et_nick);
		et_birthday = (EditText) findViewById(R.id.et_birthday);
		et_birthday.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The dialog opens at 1990, month 0, day 1, because DatePickerDialog months are
				// zero-based.
				new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker arg0, int year,
							int monthOfYear, int dayOfMonth) {
						// monthOfYear is zero-based, so the +1 is needed; picking 5 March 2000
						// gives "2000-3-5", with no zero padding.
						et_birthday.setText(new StringBuilder()
								.append(year)
								.append("-")
								.append(monthOfYear + 1)
								.append("-")
								.append(dayOfMonth).toString());

					}
				}, 1990, 0, 1) {
				}.show();
			}
		});
		et_sign = (EditText) findViewById(R.id.et_sign);

		img_user.setOnClickListener(mContext);
		doview();
	}

	public void doview() {
		et_sign.setText(mInfo.getSign());
		et_nick.setText(mInfo.getNickname());
		sex = mInfo.getSex();
		// Any stored sex other than "1" checks the woman button, but the sex field keeps the raw
		// stored value until a radio button is clicked.
		if ("1".equals(mInfo.getSex())) {
			rb_man.setChecked(true);
		} else {
			rb_woman.setChecked(true);
		}
		et_birthday.setText(mInfo.getBirthday());
		// The avatar loads asynchronously; the handler is created on the UI thread here, so the
		// bitmap in msg.obj is set on that thread.
		AsynImageLoader.loadBitmap(mContext, mInfo.getAvatar(), new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				img_user.setImageBitmap((Bitmap) msg.obj);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.img_user:
			hiddeKey(et_nick);
			showpop();
			break;
		case R.id.rb_man:
			sex = "1";
			break;
		case R.id.rb_woman:
			sex = "2";
			break;
		case R.id.tv_regist:
			// nick, birthday and sign are stored in fields because mHandler's case 2 reuses them
			// after the upload reply arrives. sex is read when that reply arrives, not at this
			// point.
			nick = et_nick.getText().toString();
			if (Until.StrIsNull(nick)) {
				showToast("请填写昵称~");
				return;
			}

			birthday = et_birthday.getText().toString();
			sign = et_sign.getText().toString();

			// b stays empty when no photo was picked, and that empty string is passed to Modify as
			// the image value.
			String b = "";
			if (photoBitmap != null) {
				b = bitmapToBase64(photoBitmap);
				LoginReq.RegistImg(mContext, b, true, mHandler);
			} else {
				LoginReq.Modify(mContext, nick, b, sex, birthday, sign, true, mHandler);
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Requests 1 and 2 both go through cropPhoto, one with the returned content Uri and
			// one with a file Uri. Request 12 reads the result from profileImagePath.
			switch (requestCode) {
			case 1:
				if (data != null && data.getData() != null) {
					cropPhoto(data.getData());
				}
				break;
			case 2:
				// Request 2 reads the file at tempImageFile; if tempImageFile is null, the path is rebuilt under the
				// SD card path.
				if (tempImageFile == null) {
					tempImageFile = new File(Config.getSDCardPath(ModifyActivity.this)
							+ "/userprofile.jpg");
				}
				cropPhoto(Uri.fromFile(tempImageFile));
				break;
			case 12:
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;// 图片宽高都为原来的二分之一，即图片为原来的四分之一
				Bitmap bitmap = BitmapFactory.decodeFile(profileImagePath, options);
				// Keeping the decoded bitmap in photoBitmap makes the next save take the upload
				// branch.
				this.photoBitmap = bitmap;
				img_user.setImageBitmap(bitmap);
				break;
			}
		}
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The existing comment marks this case as the image upload reply. A positive status
			// sends "res" as the image value into Modify, and this handler then receives that
			// reply too.
			case 2:
				if (msg.obj != null) {
					try {
						// 上传图片
						JSONObject json = new JSONObject((String) msg.obj);
						int status = json.getInt("status");
						if (status > 0) {
							String string = json.getString("res");
							LoginReq.Modify(mContext, nick, string, sex, birthday, sign, true, mHandler);
						} else {
							// A failed status shows the server's "error" text only when that key
							// is present and not null; otherwise nothing is shown.
							if (!json.isNull("error")) {
								showToast(json.getString("error"));
							}
						}
					} catch (JSONException e) {
						// Malformed JSON is only printed, so the user gets no message and the
						// screen stays open.
						e.printStackTrace();
					}
				}
				break;
			case 1: {
				if (msg.obj != null) {
					try {
						JSONObject json = new JSONObject((String) msg.obj);
						int status = json.getInt("status");
						// On success the "res" object is passed to refinfo before finish, so the
						// stored profile is updated before the screen closes.
						if (status > 0) {
							showToast("修改成功");
							LoginReq.refinfo(mContext, json.getJSONObject("res"));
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
			}
				break;
			default:
				break;
			}
		};
	};

}
