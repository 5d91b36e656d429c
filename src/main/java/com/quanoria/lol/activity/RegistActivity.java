/*
 * Collects an avatar, nickname, email, password and sex, then registers in two network steps. The
 * avatar comes back through onActivityResult, where request 12 decodes profileImagePath into the
 * inherited photoBitmap. Tapping register checks the inputs and opens a confirmation popup.
 * Confirming uploads the bitmap as Base64 through LoginReq.RegistImg. mHandler treats message 2 as
 * the upload reply and passes its res string to LoginReq.Regist, then treats message 1 as the
 * registration reply.
 */
package com.quanoria.lol.activity;

import com.quanoria.max99.ui.activity.BaseActivity;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quanoria.lol.network.LoginReq;
import com.quanoria.lol.until.Config;
import com.quanoria.lol.until.Until;
import com.quanoria.max99.R;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistActivity extends BaseActivity implements OnClickListener {

	RegistActivity mContext;

	ImageView img_user;
	EditText et_nick, et_email, et_password;
	RadioButton rb_man, rb_woman;
	/**
	 * Sex code sent with registration: "1" for rb_man, which is also the default when neither
	 * button is tapped, and "2" for rb_woman.
	 */
	String sex = "1";
	/**
	 * Filled only once the register tap passes every check, and read later by showpopcheck and by
	 * message 2 in mHandler.
	 */
	String email, pass, nick;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		mContext = this;
		// Clears any bitmap left on the inherited field, so registering stays blocked until an
		// avatar is picked on this screen.
		photoBitmap = null;
		findViewById(R.id.btn_back).setOnClickListener(mContext);
		findViewById(R.id.tv_regist).setOnClickListener(mContext);
		img_user = (ImageView) findViewById(R.id.img_user);
		rb_man = (RadioButton) findViewById(R.id.rb_man);
		rb_man.setOnClickListener(mContext);
		rb_woman = (RadioButton) findViewById(R.id.rb_woman);
		rb_woman.setOnClickListener(mContext);
		et_nick = (EditText) findViewById(R.id.et_nick);
		et_email = (EditText) findViewById(R.id.et_email);
		et_password = (EditText) findViewById(R.id.et_password);
		img_user.setOnClickListener(mContext);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_user:
			hiddeKey(et_email);
			showpop();
			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_regist:
			// Checks run in a fixed order (avatar, nickname, email, password) and stop at the
			// first failure, so each tap shows one toast.
			if (photoBitmap == null) {
				showToast("请上传头像~");
				return;
			}
			nick = et_nick.getText().toString();
			if (Until.StrIsNull(nick)) {
				showToast("请填写昵称~");
				return;
			}
			email = et_email.getText().toString();
			if (Until.StrIsNull(email)) {
				showToast("请填写邮箱~");
				return;
			}
			pass = et_password.getText().toString();
			if (Until.StrIsNull(pass)) {
				showToast("请填写密码~");
				return;
			}
			showpopcheck();
			break;
		case R.id.rb_man:
			sex = "1";
			break;
		case R.id.rb_woman:
			sex = "2";
			break;
		default:
			break;
		}
	}

	public void showpopcheck() {
		View view = LayoutInflater.from(this).inflate(R.layout.pop_checkregist,
				null);
		// Width and height of -1 are MATCH_PARENT, so the confirmation covers the whole window.
		final PopupWindow pop = new PopupWindow(view, -1, -1, false);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		TextView tv_email = (TextView) view.findViewById(R.id.tv_email);
		TextView tv_pass = (TextView) view.findViewById(R.id.tv_password);
		tv_email.setText(email);
		tv_pass.setText(pass);
		view.findViewById(R.id.tv_cancle).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						pop.dismiss();
					}
				});
		view.findViewById(R.id.tv_regist).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						pop.dismiss();
						// Starts the chain: the upload reply is handled as message 2, which then
						// sends the registration itself.
						LoginReq.RegistImg(mContext, bitmapToBase64(photoBitmap),
								true, mHandler);
					}
				});
		pop.showAsDropDown(view);
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// A status above 0 means success. A missing status key throws JSONException, which
				// is only logged, so the user sees nothing. The error text is shown only when that
				// key is present and not null.
				if (msg.obj != null) {
					try {
						JSONObject vDate = new JSONObject((String) msg.obj);
						int vStatus = vDate.getInt("status");
						if (vStatus > 0) {
							showToast("注册成功");
							LoginReq
									.refinfo(mContext, vDate.getJSONObject("res"));
							finish();
						} else {
							if (!vDate.isNull("error")) {
								showToast(vDate.getString("error"));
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
						JSONObject vDate = new JSONObject((String) msg.obj);
						int vStatus = vDate.getInt("status");
						if (vStatus > 0) {
							// The upload has to succeed first because its res string is the image
							// url that Regist needs. The same handler then takes Regist's reply as
							// message 1.
							String url = vDate.getString("res");
							LoginReq.Regist(mContext, email, pass, nick, url,
									sex, true, mHandler);
						} else {
							if (!vDate.isNull("error")) {
								showToast(vDate.getString("error"));
							}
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored. Request 2 crops the file at tempImageFile, rebuilding its
		// path under the SD-card directory if tempImageFile is null. Request 1 crops the returned uri.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2:
				if (tempImageFile == null) {
					tempImageFile = new File(Config.getSDCardPath(this) + "/userprofile.jpg");
				}
				cropPhoto(Uri.fromFile(tempImageFile));
				break;
			case 1:
				if (data != null && data.getData() != null) {
					cropPhoto(data.getData());
				}
				break;
			// Decodes with inSampleSize 2, which halves width and height. A 1200x900 file becomes
			// 600x450, a quarter of the pixels, before it is shown and kept in photoBitmap.
			case 12:
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				photoBitmap = BitmapFactory.decodeFile(profileImagePath, options);
				img_user.setImageBitmap(photoBitmap);
				break;
			default:
				break;
			}
		}
	}

}
