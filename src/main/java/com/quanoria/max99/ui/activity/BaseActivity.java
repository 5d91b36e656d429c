/*
 * Keeps a static list of every live screen, adding each in onCreate and removing it in onDestroy,
 * so backToMain can close everything above the main tabs. It also offers toasts, soft-keyboard
 * control, and full-screen photo-source popups whose buttons route to separate listener classes.
 * The photo flow is a chain of result requests: the album pick and the camera capture each start
 * an activity, and cropPhoto or cropPhotoBg then crops the chosen image into a freshly named file.
 * The subclass receives each result in onActivityResult under the request code its call used.
 */
package com.quanoria.max99.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.storage.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: toasts, the soft keyboard, and picking a photo from the album or the
 * camera and cropping it (request codes 1 album, 2 camera, 12 crop into profileImagePath).
 */
public class BaseActivity extends FragmentActivity {

	/**
	 * Static, so one list is shared by every screen in the process. It holds strong references
	 * until onDestroy removes each one.
	 */
	private static final List<Activity> activities = new ArrayList<Activity>();

	public PopupWindow popupWindow;
	public PopupWindow cameraPopup;
	public File tempImageFile;
	public String profileImagePath;
	public Bitmap photoBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activities.add(this);
	}

	@Override
	protected void onDestroy() {
		activities.remove(this);
		super.onDestroy();
	}

	/** Finishes every open screen above the main tabs. */
	public static void backToMain() {
		// Iterates over a copy so the loop is unaffected if the list changes while screens are
		// finishing.
		for (Activity a : new ArrayList<Activity>(activities)) {
			// TabMainActivity instances survive. If none is open, every tracked screen is
			// finished.
			if (!(a instanceof TabMainActivity)) {
				a.finish();
			}
		}
	}

	public static void finishtomain() {
		backToMain();
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/** A toast with an icon before its text. */
	public void showMyToast(String text, int iconId) {
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		android.widget.LinearLayout layout = new android.widget.LinearLayout(this);
		android.widget.ImageView icon = new android.widget.ImageView(this);
		icon.setImageResource(iconId);
		android.widget.TextView label = new android.widget.TextView(this);
		label.setText(text);
		layout.addView(icon);
		layout.addView(label);
		toast.setView(layout);
		toast.show();
	}

	public void showKey(EditText et) {
		et.requestFocus();
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et, 0);
	}

	public void hiddeKey(EditText et) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(et.getWindowToken(), 0);
	}

	private PopupWindow newPopup(View contentView) {
		PopupWindow pw = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
		// Without a background drawable, outside touches would not dismiss the popup on older
		// platform versions.
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setOutsideTouchable(true);
		pw.setFocusable(true);
		pw.setAnimationStyle(R.style.pop_camear);
		return pw;
	}

	/** Camera / album / cancel popup for a single photo that is cropped afterwards. */
	public void showpop() {
		View contentView = LayoutInflater.from(this).inflate(R.layout.pop_camear, null);
		// The popup is stored in the field here, while showpoplist passes its popup to each
		// listener directly.
		popupWindow = newPopup(contentView);
		contentView.findViewById(R.id.tv1).setOnClickListener(new BaseCameraClickListener(this));
		contentView.findViewById(R.id.tv2).setOnClickListener(new BaseLocalImageClickListener(this));
		contentView.findViewById(R.id.tv3).setOnClickListener(new BaseActivityDismissListener(this));
		// Gravity 0 at offset (0, 0) over the decor view; with MATCH_PARENT size the popup covers
		// the whole window.
		popupWindow.showAtLocation(getWindow().getDecorView(), 0, 0, 0);
	}

	/** Camera / album (several pictures) / cancel popup. */
	public void showpoplist() {
		View contentView = LayoutInflater.from(this).inflate(R.layout.pop_camear, null);
		PopupWindow pw = newPopup(contentView);
		contentView.findViewById(R.id.tv1).setOnClickListener(new BasePhotoClickListener(this, pw));
		contentView.findViewById(R.id.tv2).setOnClickListener(new BaseTestPicClickListener(this, pw));
		contentView.findViewById(R.id.tv3).setOnClickListener(new BaseDialogDismissListener(this, pw));
		pw.showAtLocation(getWindow().getDecorView(), 0, 0, 0);
	}

	public void photo() {
		toGetCameraImage();
	}

	public void toGetLocalImage() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		startActivityForResult(intent, 1);
	}

	public void toGetCameraImage() {
		// Each capture reuses the same fixed file name, so a new photo overwrites the previous
		// one.
		tempImageFile = new File(AppConfig.getSDCardPath(this) + "/userprofile.jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT makes the camera write the full image to this file instead of returning a
		// thumbnail in the result.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempImageFile));
		startActivityForResult(intent, 2);
	}

	public void cropPhoto(Uri uri) {
		// A square 1:1 crop scaled to 300 by 300 pixels.
		crop(uri, 1, 1, 300, 300);
	}

	public void cropPhotoBg(Uri uri) {
		// A 2:1 crop; 640 by 320 keeps that ratio.
		crop(uri, 2, 1, 640, 320);
	}

	private void crop(Uri uri, int aspectX, int aspectY, int outputX, int outputY) {
		// The timestamp gives each crop a new file. The field is replaced on every call, so only
		// the latest crop's path is kept.
		profileImagePath = AppConfig.getSDCardPath(this) + "/crop_" + System.currentTimeMillis() + ".jpg";
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", aspectX);
		intent.putExtra("aspectY", aspectY);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		// With return-data false, the cropped image goes only to the EXTRA_OUTPUT file, not into
		// the result intent.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(profileImagePath)));
		startActivityForResult(intent, 12);
	}

	public static String bitmapToBase64(Bitmap bitmap) {
		// A null bitmap yields an empty string rather than an exception.
		if (bitmap == null) {
			return "";
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG at quality 100; JPEG has no alpha, so transparent areas are not preserved.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}

	public static Bitmap base64ToBitmap(String base64) {
		byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
		// decodeByteArray returns null when the bytes are not a decodable image.
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}
}
