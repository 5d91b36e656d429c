/*
 * Collects a circle's name, introduction, reason and logo. Tapping the logo text opens a camera or
 * album popup, and the chosen photo is cropped, decoded, previewed and uploaded with
 * DynamicRequest.AddImgae, whose reply goes to ApplyCircleHandler. The submit button sends the
 * three texts and logoUrl through CircleApiManager.applyCircle. The answer comes back as a
 * CommonData event, which is received only while the screen is started.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.quanoria.max99.R;
import com.quanoria.max99.http.CircleApiManager;
import com.quanoria.max99.http.api.DynamicRequest;
import com.quanoria.max99.http.model.CommonData;
import com.quanoria.max99.ui.model.UserInfo;

import de.greenrobot.event.EventBus;

/**
 * 申请创建圈子：名称、介绍、申请理由和 logo（拍照或相册，裁剪后上传）
 */
public class ApplyCircleActivity extends BaseActivity {

	EditText nameEdit;
	EditText signEdit;
	EditText reasonEdit;
	ImageView logoView;
	/**
	 * Starts empty, so submitting before an upload reply arrives sends an empty logo address.
	 */
	String logoUrl = "";
	ApplyCircleHandler handler = new ApplyCircleHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_circle);
		nameEdit = (EditText) findViewById(R.id.et_name);
		signEdit = (EditText) findViewById(R.id.et_sign);
		reasonEdit = (EditText) findViewById(R.id.et_reason);
		logoView = (ImageView) findViewById(R.id.img_logo);
		logoView.setOnClickListener(new ApplyCircleInputClickListener(this));
		findViewById(R.id.tv_logo).setOnClickListener(new ApplyCirclePopClickListener(this));
		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The texts are sent as typed, untrimmed.
				new CircleApiManager().applyCircle(new UserInfo(ApplyCircleActivity.this).getUidd(),
						nameEdit.getText().toString(), signEdit.getText().toString(),
						reasonEdit.getText().toString(), logoUrl);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	/** 拍照 / 相册 / 取消 */
	@Override
	public void showpop() {
		View contentView = LayoutInflater.from(this).inflate(R.layout.pop_camear, null);
		// -1 by -1 means MATCH_PARENT for both sizes, and true makes the popup focusable, so it
		// takes touches and the back key.
		PopupWindow pw = new PopupWindow(contentView, -1, -1, true);
		pw.setAnimationStyle(R.style.pop_camear);
		contentView.findViewById(R.id.tv1).setOnClickListener(new ApplyCircleCameraClickListener(this, pw));
		contentView.findViewById(R.id.tv2).setOnClickListener(new ApplyCircleLocalImageClickListener(this, pw));
		contentView.findViewById(R.id.tv3).setOnClickListener(new ApplyCircleDismissClickListener(this, pw));
		// Gravity 0 with offset 0,0 anchors it at the window's top-left; at full size it covers
		// the screen.
		pw.showAtLocation(getWindow().getDecorView(), 0, 0, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, capture or crop returns here and leaves the current logo unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}
		// Request 1 takes the picked image's uri from data; request 2 crops the image already
		// written to tempImageFile, so data is not needed; request 12 reads the cropped result
		// from profileImagePath.
		if (requestCode == 1 && data != null) {
			cropPhoto(data.getData());
		} else if (requestCode == 2) {
			cropPhoto(Uri.fromFile(tempImageFile));
		} else if (requestCode == 12) {
			Bitmap logo = BitmapFactory.decodeFile(profileImagePath);
			// A failed decode, such as a missing or unreadable file, skips both the preview and
			// the upload.
			if (logo != null) {
				logoView.setImageBitmap(logo);
				// 上传结果由 handler 的 2 号消息带回 logo 地址
				DynamicRequest.AddImgae(this, bitmapToBase64(logo), true, handler);
			}
		}
	}

	void showError(String error) {
		showToast(error);
	}

	/** 申请结果 */
	public void onEvent(CommonData data) {
		showToast(data.getData());
		// Status 1 closes the screen; any other status only shows the message, so the user can
		// edit and submit again.
		if (data.getStatus() == 1) {
			finish();
		}
	}
}
